/* Stand-in for the Pdfium renderer, which does not run here: it opens no page, only keeps the document. */
package com.shockwave.pdfium;

public class PdfiumCore {

    /** Gives a document of the given bytes and password. */
    public PdfDocument newDocument(byte[] data, String password) {
        return new PdfDocument(data, password);
    }
}
