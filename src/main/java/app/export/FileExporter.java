/*
 * Turns an HTML string into a small PDF and writes it through a file descriptor. write strips the
 * head and style blocks, converts the rest to plain text and hands it to toPdf, then reports the
 * outcome to the callback. toPdf breaks the text into lines and the lines into pages. It then
 * builds the PDF objects, followed by a table of their byte offsets.
 */
package app.export;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an HTML document (a note or an exported list) as a PDF of its text into a document the
 * user picked, then tells the screen through its NoteSaveCallback. The PDF is plain: A4 pages of
 * Helvetica lines.
 */
public final class FileExporter {
    /**
     * A line is closed before any word that would push it past this many characters.
     */
    private static final int LINE_CHARS = 90;
    /**
     * At the 14-point leading set on each page, 54 lines span 756 points down from y = 800.
     */
    private static final int PAGE_LINES = 54;

    public interface NoteSaveCallback {
        void onFileWritten();

        void onSaveError();
    }

    private FileExporter() {
    }

    public static void write(Context context, ParcelFileDescriptor descriptor, String html, NoteSaveCallback callback) {
        try {
            // The head (title, font and style blocks) is not text of the page
            String body = html.replaceAll("(?is)<head>.*?</head>", "").replaceAll("(?is)<style.*?</style>", "");
            byte[] pdf = toPdf(Html.fromHtml(body).toString().trim());
            // Closing the stream closes the document too
            try (FileOutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
                out.write(pdf);
            }
            // onFileWritten runs inside the try, so an exception it throws also leads to
            // onSaveError.
            callback.onFileWritten();
        } catch (Exception e) {
            callback.onSaveError();
        }
    }

    /** Lines of at most LINE_CHARS, broken between words. */
    private static List<String> lines(String text) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.trim().split("\\s+")) {
                // For example, a line of 85 characters and a word of 5 need 85 + 1 + 5 = 91, which
                // is more than 90, so the line is closed first. A single word longer than 90
                // characters stays whole on its own line.
                if (line.length() > 0 && line.length() + 1 + word.length() > LINE_CHARS) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            // An empty paragraph still adds one empty line, so blank lines in the text stay blank
            // lines on the page.
            lines.add(line.toString());
        }
        return lines;
    }

    /** A PDF string: letters outside the font's encoding lose their marks (ĩ is written i). */
    private static String pdfString(String line) {
        CharsetEncoder encoder = Charset.forName("windows-1252").newEncoder();
        StringBuilder out = new StringBuilder("(");
        for (char c : line.toCharArray()) {
            if (!encoder.canEncode(c)) {
                String plain = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
                // For example, ĩ decomposes to i plus a combining tilde; the mark is removed and i
                // is kept. A character with no such base becomes '?', and so does each half of a
                // surrogate pair.
                c = plain.length() == 1 && encoder.canEncode(plain.charAt(0)) ? plain.charAt(0) : '?';
            }
            // Parentheses and backslashes are escaped because they mark the ends of PDF string
            // literals.
            if (c == '(' || c == ')' || c == '\\') {
                out.append('\\');
            }
            out.append(c);
        }
        return out.append(')').toString();
    }

    private static byte[] toPdf(String text) throws Exception {
        List<String> lines = lines(text);
        // Pages round up: 54 lines give 1 page and 55 give 2, and the max keeps at least one page.
        int pages = Math.max(1, (lines.size() + PAGE_LINES - 1) / PAGE_LINES);
        List<byte[]> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.ISO_8859_1));
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            // Objects are numbered from 1 in the order they are added: 1 is the catalog, 2 the
            // page tree and 3 the font. Page i is then object 4 + 2i and its contents object 5 +
            // 2i, and these references must match that numbering.
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add(("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>").getBytes(StandardCharsets.ISO_8859_1));
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>".getBytes(StandardCharsets.ISO_8859_1));
        for (int i = 0; i < pages; i++) {
            // Sets Helvetica at size 11 with a 14-point leading, starting at x = 40, y = 800; each
            // T* below moves to the next line.
            StringBuilder content = new StringBuilder("BT /F1 11 Tf 14 TL 40 800 Td\n");
            for (String line : lines.subList(i * PAGE_LINES, Math.min(lines.size(), (i + 1) * PAGE_LINES))) {
                content.append(pdfString(line)).append(" Tj T*\n");
            }
            // The length is taken from the encoded bytes. These match the written bytes because
            // pdfString has already mapped every character into windows-1252.
            byte[] stream = content.append("ET").toString().getBytes(Charset.forName("windows-1252"));
            objects.add(("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>").getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream contents = new ByteArrayOutputStream();
            contents.write(("<< /Length " + stream.length + " >>\nstream\n").getBytes(StandardCharsets.ISO_8859_1));
            contents.write(stream);
            contents.write("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
            objects.add(contents.toByteArray());
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // Each entry records the byte offset where its object starts and is exactly 20 bytes
            // long, as the cross-reference format requires.
            xref.append(String.format("%010d 00000 n \n", pdf.size()));
            pdf.write(((i + 1) + " 0 obj\n").getBytes(StandardCharsets.ISO_8859_1));
            pdf.write(objects.get(i));
            pdf.write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        int start = pdf.size();
        pdf.write((xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        return pdf.toByteArray();
    }
}
