/*
 * Unchecked exception for a requested operation that has no implementation, passing the caller's
 * message through unchanged.
 */
package br.com.welmeren.banpara.exception;

public class MetodoNaoImplementado extends RuntimeException{

    private static final long serialVersionUID = 7753448064394383877L;
    
    //<editor-fold defaultstate="collapsed" desc="Construtor">
    public MetodoNaoImplementado(String message){
        super(message);
    }
    //</editor-fold>
}
