/*
 * Checks WSClient.callRestWS against a local HTTP server that echoes the method, request URI and
 * body, so each returned string shows exactly what the client sent. Before each test a fresh
 * server starts on a free port and url is built from it; after each test the server stops. The
 * handler reads status and writes recebido, so a test can set the reply status before a call and
 * inspect the received request afterwards.
 */
package br.com.welmeren.banpara.wsclient;

import br.com.welmeren.banpara.exception.MetodoNaoImplementado;

import com.sun.net.httpserver.HttpServer;
import com.sun.research.ws.wadl.HTTPMethods;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.ws.http.HTTPException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class WSClientTest {

    private HttpServer servidor;
    private String url;
    /**
     * Last request as "METHOD URI BODY"; it stays null when no request arrives, which the PUT test
     * relies on.
     */
    private String recebido;
    /**
     * JUnit 4 creates a new instance for each test, so this is back to 200 unless a test changes
     * it.
     */
    private int status = 200;

    private static class Entrada {
        private String nome = "ana";
        private int idade = 30;
    }

    //<editor-fold defaultstate="collapsed" desc="Servidor">
    // Answers with the method, path, query and body it received.
    @Before
    public void iniciaServidor() throws IOException {
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/", troca -> {
            recebido = troca.getRequestMethod() + " " + troca.getRequestURI() + " "
                    + new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] resposta = recebido.getBytes(StandardCharsets.UTF_8);
            troca.sendResponseHeaders(status, resposta.length);
            troca.getResponseBody().write(resposta);
            troca.close();
        });
        servidor.start();
        url = "http://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    @After
    public void paraServidor() {
        servidor.stop(0);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Testes">
    @Test
    public void postEnviaEntradaComoJson() throws Exception {
        assertEquals("POST /servico {\"nome\":\"ana\",\"idade\":30}",
                WSClient.callRestWS(url, "servico", new Entrada(), HTTPMethods.POST));
    }

    @Test
    public void getEnviaCamposNaQueryString() throws Exception {
        // The trailing space is there because GET sends an empty body, so the echo ends with its
        // separator.
        assertEquals("GET /servico?nome=ana&idade=30 ",
                WSClient.callRestWS(url, "servico", new Entrada(), HTTPMethods.GET));
        Entrada entrada = new Entrada();
        entrada.nome = "ana maria&x=1#";
        // The space becomes +, & becomes %26, = becomes %3D and # becomes %23, so the value cannot
        // split into extra parameters or a fragment.
        assertEquals("GET /servico?nome=ana+maria%26x%3D1%23&idade=30 ",
                WSClient.callRestWS(url, "servico", entrada, HTTPMethods.GET));
    }

    @Test
    public void statusDiferenteDe200LancaHTTPException() {
        // Even a success code such as 201 must be rejected, since only 200 is accepted.
        status = 201;
        HTTPException e = assertThrows(HTTPException.class,
                () -> WSClient.callRestWS(url, "servico", new Entrada(), HTTPMethods.POST));
        assertEquals(201, e.getStatusCode());
    }

    @Test
    public void outroMetodoLancaMetodoNaoImplementado() {
        MetodoNaoImplementado e = assertThrows(MetodoNaoImplementado.class,
                () -> WSClient.callRestWS(url, "servico", new Entrada(), HTTPMethods.PUT));
        assertEquals("Método de Requisição HTTP não Implementado: PUT", e.getMessage());
        // A null value shows the unsupported method is rejected before any request reaches the
        // server.
        assertNull(recebido);
    }
    //</editor-fold>
}
