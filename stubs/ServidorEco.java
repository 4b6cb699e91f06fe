// Stand-in for the REST services that callers point WSClient at, which can't be had here.
// Run as: java stubs/ServidorEco.java PORT
// Listens on 127.0.0.1:PORT; /eco answers 200 with the method, path with its query and body
// it received. Other paths get the JDK's own 404.

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ServidorEco {

    public static void main(String[] args) throws Exception {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        servidor.createContext("/eco", troca -> {
            String recebido = troca.getRequestMethod() + " " + troca.getRequestURI() + " "
                    + new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] resposta = recebido.getBytes(StandardCharsets.UTF_8);
            troca.sendResponseHeaders(200, resposta.length);
            troca.getResponseBody().write(resposta);
            troca.close();
        });
        servidor.start();
        System.out.println("ServidorEco em http://127.0.0.1:" + args[0] + "/eco");
    }
}
