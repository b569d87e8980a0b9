/* Part of the stand-in for pdfium-android (see PdfiumCore): an open document, its pages' sizes in
 * points and its information, as PdfiumCore read them. */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfDocument {

    /**
     * This is not a native pointer here: PdfiumCore sets it to the document's identity hash code,
     * and page handles are built from it.
     */
    long mNativeDocPtr;
    ParcelFileDescriptor parcelFileDescriptor;
    final Map<Integer, Long> mNativePagesPtr = new HashMap<>();
    /** Width and height in points of each page, in page order. */
    final List<float[]> pageSizes = new ArrayList<>();
    final Meta meta = new Meta();

    PdfDocument() {
    }

    public boolean hasPage(int index) {
        return mNativePagesPtr.containsKey(index);
    }

    public static class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        String creationDate;
        String modDate;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }

    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public RectF getBounds() {
            return bounds;
        }
    }
}
