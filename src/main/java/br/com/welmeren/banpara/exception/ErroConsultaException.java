/*
 * Unchecked exception thrown when a service call gets no response, with a fixed message pointing
 * to URL, method and access permissions.
 */
package br.com.welmeren.banpara.exception;

public class ErroConsultaException extends RuntimeException{
    
    private static final long serialVersionUID = 8672941348598885532L;

    //<editor-fold defaultstate="collapsed" desc="Construtor">
    public ErroConsultaException(){
        super("Erro interno ao consultar Serviço, verifique a URL, Método Chamado e permissões de acesso");
    }
    //</editor-fold>
    
}
