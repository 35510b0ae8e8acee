// Stand-in for AndroidPdfViewer's LinkTapEvent (com.github.barteksc:android-pdf-viewer, not served): the tapped
// link, a URI or a destination page (pdfium's PdfDocument.Link in the original).
package com.github.barteksc.pdfviewer.model;

public class LinkTapEvent {
    public static final class Link {
        private final String uri;
        private final Integer destPageIdx;

        public Link(String uri, Integer destPageIdx) {
            this.uri = uri;
            this.destPageIdx = destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }
    }

    private final Link link;

    public LinkTapEvent(Link link) {
        this.link = link;
    }

    public Link getLink() {
        return link;
    }
}
