/*
 * STAND-IN: reads a multipart/form-data body for the back-end stand-in (see BackendStandIn).
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the body on the "--" boundary taken from the content type and stores each named part's
 * bytes, and any filename, by form name. A later duplicate name overwrites an earlier one. Parsing
 * stops at the closing delimiter, or at a part with no following delimiter or no header end.
 */
class Multipart {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** Puts each part's bytes under its form name, and each file part's file name in files. */
    static void parse(String contentType, byte[] body, Map<String, byte[]> parts, Map<String, String> files) {
        if (contentType == null || body == null) return;
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            Matcher n = NAME.matcher(headers);
            if (n.find()) {
                parts.put(n.group(1), content);
                Matcher f = FILENAME.matcher(headers);
                if (f.find()) files.put(n.group(1), f.group(1));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
