/* Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android is served, but its
 * native libjniPdfium can't load on a JVM): the members android-pdf-viewer uses, done in Java. It
 * reads the document's uncompressed objects: its pages in file order with each one's MediaBox
 * (inherited from the page tree, or US Letter), and the Info dictionary's literal strings. A page
 * renders as a blank white page of its size; text and images are not drawn. The document has no
 * outline or links here. */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages\\b");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)\\]");

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] data;
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            data = in.readAllBytes();
        }
        PdfDocument document = newDocument(data, password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        // This stub accepts any non-empty password, whereas pdfium opens an encrypted document
        // only with the right password.
        if (text.contains("/Encrypt") && (password == null || password.isEmpty())) {
            throw new PdfPasswordException("Password required or incorrect password.");
        }
        PdfDocument document = new PdfDocument();
        float[] inherited = {612, 792};
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            String body = object.group(2);
            float[] box = mediaBox(body);
            if (PAGES.matcher(body).find() && box != null) {
                inherited = box;
            } else if (PAGE.matcher(body).find()) {
                document.pageSizes.add(box != null ? box : inherited);
            }
        }
        document.meta.title = info(text, "Title");
        document.meta.author = info(text, "Author");
        document.meta.subject = info(text, "Subject");
        document.meta.keywords = info(text, "Keywords");
        document.meta.creator = info(text, "Creator");
        document.meta.producer = info(text, "Producer");
        document.meta.creationDate = info(text, "CreationDate");
        document.meta.modDate = info(text, "ModDate");
        document.mNativeDocPtr = System.identityHashCode(document);
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        long page = doc.mNativeDocPtr * 10000 + pageIndex + 1;
        doc.mNativePagesPtr.put(pageIndex, page);
        return page;
    }

    /** The page's size in pixels at the screen's density (points are 1/72 inch). */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] size = doc.pageSizes.get(index);
        return new Size(Math.round(size[0] * mCurrentDpi / 72f), Math.round(size[1] * mCurrentDpi / 72f));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        doc.mNativePagesPtr.clear();
        try {
            if (doc.parcelFileDescriptor != null) {
                doc.parcelFileDescriptor.close();
            }
        } catch (IOException ignored) {
        }
        doc.parcelFileDescriptor = null;
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return doc.meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** A rectangle in page points (origin bottom left) as it lands in the drawn page. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        // The rotate argument is ignored in this stub, whereas pdfium turns the mapping by the
        // given rotation.
        float[] size = doc.pageSizes.get(pageIndex);
        float left = startX + coords.left / size[0] * sizeX;
        float right = startX + coords.right / size[0] * sizeX;
        float top = startY + (1 - coords.top / size[1]) * sizeY;
        float bottom = startY + (1 - coords.bottom / size[1]) * sizeY;
        return new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    private static float[] mediaBox(String body) {
        Matcher box = MEDIA_BOX.matcher(body);
        if (!box.find()) {
            return null;
        }
        String[] numbers = box.group(1).trim().split("\\s+");
        if (numbers.length != 4) {
            return null;
        }
        return new float[]{Float.parseFloat(numbers[2]) - Float.parseFloat(numbers[0]),
                Float.parseFloat(numbers[3]) - Float.parseFloat(numbers[1])};
    }

    private static String info(String text, String key) {
        Matcher value = Pattern.compile("/" + key + "\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(text);
        // Escape sequences in the string stay as written in the file, whereas pdfium returns the
        // decoded text.
        return value.find() ? value.group(1) : "";
    }
}
