/*
 * Calls a REST endpoint through the Jersey client and returns the response body as a string. POST
 * sends the input as Gson JSON, while GET turns the input's instance fields into a query string
 * through assembleGETString. Other HTTP methods throw MetodoNaoImplementado. Any status other than
 * 200 closes the response and throws HTTPException carrying that status.
 */
package br.com.welmeren.banpara.wsclient;

import br.com.welmeren.banpara.exception.ErroConsultaException;
import br.com.welmeren.banpara.exception.MetodoNaoImplementado;

import com.google.gson.Gson;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.research.ws.wadl.HTTPMethods;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.core.MediaType;
import javax.xml.ws.http.HTTPException;

public class WSClient {
    //<editor-fold defaultstate="collapsed" desc="Construtor">
    
    private WSClient(){
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Métodos">
    public static String callRestWS(String url, String metodo, Object input, HTTPMethods httpMethod) throws IllegalAccessException {
        
        Client client = Client.create();
        Gson gson = new Gson();
        ClientResponse response;

        if (httpMethod.equals(HTTPMethods.POST)) {
            // url and metodo are joined exactly as given, so the separating slash must come from
            // one of them.
            WebResource webResource = client.resource(url + metodo);
            System.out.println(gson.toJson(input));

            response = webResource.accept(MediaType
                    .APPLICATION_JSON)
                    .type(MediaType.APPLICATION_JSON)
                    .post(ClientResponse.class, gson.toJson(input));
        }
        else if(httpMethod.equals(HTTPMethods.GET)){
            WebResource webResource = client.resource(url + metodo + assembleGETString(input));
                        
            response = webResource.accept(MediaType
                    .APPLICATION_JSON)
                    .type(MediaType.APPLICATION_JSON)
                    .get(ClientResponse.class);
        }
        else{
        
            // Every method except POST and GET ends here, while a null httpMethod fails earlier,
            // with NullPointerException at the first equals call.
            throw new MetodoNaoImplementado("Método de Requisição HTTP não Implementado: " + httpMethod.value());
        
        }
        
        if (response != null) {
            // Only 200 counts as success, so 201 or 204 also throw, and the response is closed
            // first because its body is never read.
            if (response.getStatus() != 200) {
                response.close();
                throw new HTTPException(response.getStatus());
            }
        }
        
        if (response != null) {

            return response.getEntity(String.class);
        } else {
            throw new ErroConsultaException();
        }
        


    }
    
    // Builds a query string from every declared non-static field of the input object
    private static String assembleGETString(Object input) throws IllegalAccessException{
        // getDeclaredFields gives fields in no guaranteed order and leaves out inherited ones, so
        // parameter order may vary and superclass fields are never sent.
        Field[] fields = input.getClass().getDeclaredFields();
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            // Values are URL encoded, and a null field becomes the text "null".
            sb.append(field.getName() + "=" + URLEncoder.encode(String.valueOf(field.get(input)), StandardCharsets.UTF_8) + "&");
        }

        // Drops the trailing '&': fields a="x y" and b=3 give "?a=x+y&b=3", but with no instance
        // fields only "?" is removed, leaving an empty string.
        return sb.substring(0, sb.length() - 1);        
        
    }
    //</editor-fold>

}
