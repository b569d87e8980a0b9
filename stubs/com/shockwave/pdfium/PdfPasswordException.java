/* Part of the stand-in for pdfium-android (see PdfiumCore): a document that needs a password. */
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {

    public PdfPasswordException(String message) {
        super(message);
    }
}
