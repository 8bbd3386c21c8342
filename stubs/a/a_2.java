// Stand-in for a merged class of library helpers (minified name a.a_2). h is OkHttp's
// RequestBody.create(String, MediaType): the text in the content type's charset (UTF-8 by default).
package a;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public final class a_2 {
    public static ea.h h(String content, MediaType contentType) {
        Charset charset = contentType == null ? null : contentType.charset(null);
        byte[] bytes = content.getBytes(charset == null ? StandardCharsets.UTF_8 : charset);
        aa.c_2.c(bytes.length, 0, bytes.length);
        return new ea.h(contentType, bytes.length, bytes, 5);
    }
}
