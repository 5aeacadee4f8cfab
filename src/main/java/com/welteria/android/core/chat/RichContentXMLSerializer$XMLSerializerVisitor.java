/*
 * Appends XML markup for each RichContent element to a shared StringBuilder, in the form
 * RichContentMessageParser reads back. Text becomes span elements, while artwork and photo become
 * self-closing img tags whose default namespace tells the two apart. New lines produce no markup
 * here.
 */
package com.welteria.android.core.chat;

import com.welteria.android.utils.XMLUtils;

class RichContentXMLSerializer$XMLSerializerVisitor implements RichContent.Visitor {

    /**
     * Read by RichContentXMLSerializer.serializeRange once every element of a range has been
     * visited.
     */
    final StringBuilder builder;

    RichContentXMLSerializer$XMLSerializerVisitor() {
        builder = new StringBuilder();
    }

    /**
     * Text is escaped so markup characters stay literal; the pull parser decodes it again.
     */
    @Override
    public final void visitText(RichContent.TextElement textElement) {
        // Example: text a<b becomes <span>a&lt;b</span>.
        builder.append("<span>").append(XMLUtils.escapeXml(textElement.text)).append("</span>");
    }

    @Override
    public final void visitNewLine() {
    }

    @Override
    public final void visitArtwork(RichContent.ArtworkElement artworkElement) {
        RichContent.ImageReference ref = artworkElement.reference;
        // The attribute names match those the parser reads, so a serialized artwork parses back as
        // an ArtworkElement; the URL is escaped because it sits inside a quoted attribute.
        builder.append("<img")
                .append(" xmlns=\"pixel:artwork\"")
                .append(" data-id=\"").append(ref.id).append("\"")
                .append(" width=\"").append(ref.width).append("\"")
                .append(" height=\"").append(ref.height).append("\"")
                .append(" src=\"").append(XMLUtils.escapeXml(ref.url)).append("\"")
                .append(" private=\"").append(ref.isPrivate).append("\"")
                .append("/>");
    }

    @Override
    public final void visitPhoto(RichContent.PhotoElement photoElement) {
        RichContent.ImageReference ref = photoElement.reference;
        // Same layout as visitArtwork; only the namespace differs, and that is all the parser uses
        // to choose PhotoElement.
        builder.append("<img")
                .append(" xmlns=\"pixel:photo\"")
                .append(" data-id=\"").append(ref.id).append("\"")
                .append(" width=\"").append(ref.width).append("\"")
                .append(" height=\"").append(ref.height).append("\"")
                .append(" src=\"").append(XMLUtils.escapeXml(ref.url)).append("\"")
                .append(" private=\"").append(ref.isPrivate).append("\"")
                .append("/>");
    }
}
