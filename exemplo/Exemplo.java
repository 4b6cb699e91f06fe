// Calls WSClient.callRestWS once with POST and once with GET on the base URL given as argument.
// Run as: java -cp "target/classes:target/dependency/*" exemplo/Exemplo.java http://127.0.0.1:PORT/

import br.com.welmeren.banpara.wsclient.WSClient;

import com.sun.research.ws.wadl.HTTPMethods;

public class Exemplo {

    /**
     * Its two fields are what gets sent: as a JSON body for POST, as query parameters for GET.
     */
    static class Consulta {
        private String conta = "12345";
        private int agencia = 1;
    }

    /**
     * Without an argument, args[0] throws before any request is made.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("POST: " + WSClient.callRestWS(args[0], "eco", new Consulta(), HTTPMethods.POST));
        System.out.println("GET: " + WSClient.callRestWS(args[0], "eco", new Consulta(), HTTPMethods.GET));
    }
}
