/* Stand-in for the Pdfium renderer's document: the bytes and the password it was opened with. */
package com.shockwave.pdfium;

public class PdfDocument {

    public final byte[] data;

    public final String password;

    PdfDocument(byte[] data, String password) {
        this.data = data;
        this.password = password;
    }
}
