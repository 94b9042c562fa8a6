/*
 * Declares opening a PDF through a PdfiumCore, with a context and a password.
 */
package pdf;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

/** Opens a PDF. */
public interface PdfSource {

    PdfDocument openPdf(Context context, PdfiumCore pdfiumCore, String password);
}
