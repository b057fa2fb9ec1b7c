/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): the common part of
 * AsyGet, AsyPost and AsyPostForm. execute(..) takes the request's public fields as parameters, sends them
 * to @HttpServer + @HttpInlet on a background thread (HttpURLConnection), hands the JSON answer to
 * parser(..) and calls the AsyCallBack on the main thread: onStart, then onSuccess (parser gave non-null)
 * or onFail, then onEnd. With the Java system property "shop.server" set (e.g. http://127.0.0.1:8080),
 * every request goes to that base instead of the scheme and host of its URL, keeping its path.
 */
package com.zcx.helper.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.http.note.HttpCache;
import com.zcx.helper.http.note.HttpEncoder;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.http.note.HttpServer;
import com.zcx.helper.http.note.HttpTimeout;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The parameters are read from the public fields on the calling thread before the worker thread
 * starts, so changing a field after execute does not change a request already sent. The overloads
 * that take a context default to showing the dialog; the others default to not showing it. A
 * failure at any step ends in onFail: unreadable parameters, a connection error, a non-2xx status,
 * a parser exception or a null result. When the body is null, TOAST gets a fixed message. An
 * exception thrown by one callback is logged, and onEnd still runs after onSuccess or onFail.
 */
public abstract class AsyHttp<T> {

    /** Message of the last answer, set by parser(..); passed to the callbacks. */
    protected String TOAST = "";

    /** Cipher of the text parameters of a request marked @HttpSecret. */
    protected SecretAESDESede SECRET_REQUEST;

    private final AsyCallBack<T> callBack;

    public AsyHttp(AsyCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** The result of the answer; null means failure. Request classes override it; by default there is none. */
    protected T parser(JSONObject json) throws Exception {
        return null;
    }

    /** Part name of element index of a List<File> field. */
    protected String fieldKey(String fieldName, int index) {
        return fieldName + "[" + index + "]";
    }

    /** One parameter: a text value, or a file. */
    static class Param {
        final String name;
        final String value;
        final File file;

        Param(String name, String value, File file) {
            this.name = name;
            this.value = value;
            this.file = file;
        }
    }

    /** Sends the parameters over the connection and returns the answer's body (background thread). */
    abstract String send(HttpURLConnection connection, List<Param> params, boolean encode) throws IOException;

    /** The address to open: the URL itself, or for GET the URL with the parameters as its query. */
    String target(String url, List<Param> params, boolean encode) throws IOException {
        return url;
    }

    public void execute() {
        execute(null, false, 0, null);
    }

    public void execute(boolean showDialog) {
        execute(null, showDialog, 0, null);
    }

    public void execute(int what) {
        execute(null, false, what, null);
    }

    public void execute(boolean showDialog, int what) {
        execute(null, showDialog, what, null);
    }

    public void execute(int what, boolean showDialog) {
        execute(null, showDialog, what, null);
    }

    public void execute(Object context) {
        execute(context, true, 0, null);
    }

    public void execute(Object context, boolean showDialog) {
        execute(context, showDialog, 0, null);
    }

    public void execute(Object context, int what) {
        execute(context, true, what, null);
    }

    public void execute(Object context, Object object) {
        execute(context, true, 0, object);
    }

    public void execute(Object context, boolean showDialog, int what) {
        execute(context, showDialog, what, null);
    }

    public void execute(Object context, int what, boolean showDialog) {
        execute(context, showDialog, what, null);
    }

    public void execute(Object context, boolean showDialog, Object object) {
        execute(context, showDialog, 0, object);
    }

    private void execute(Object context, boolean showDialog, final int what, final Object object) {
        final String url = url();
        List<Param> read = null;
        try {
            read = params();
        } catch (Exception e) {
            Log.e("AsyHttp", getClass().getName() + " parameters", e);
        }
        final List<Param> params = read;
        final boolean encode = annotation(HttpEncoder.class) == null || annotation(HttpEncoder.class).value();
        try {
            if (callBack != null) {
                callBack.onStart(what);
            }
        } catch (Exception e) {
            Log.e("AsyHttp", "onStart", e);
        }
        final Object dialog = showDialog ? Http.getInstance().openDialog(context(context)) : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    if (params == null) {
                        throw new IOException("no parameters");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(target(url, params, encode)).openConnection();
                    int timeout = Http.getInstance().getTimeoutSeconds();
                    HttpTimeout httpTimeout = annotation(HttpTimeout.class);
                    connection.setConnectTimeout(timeout * 1000);
                    connection.setReadTimeout(Math.max(timeout, httpTimeout != null ? httpTimeout.write() : 0) * 1000);
                    HttpCache cache = annotation(HttpCache.class);
                    if (cache != null) {
                        connection.setRequestProperty("Cache-Control", cache.name());
                    }
                    body = send(connection, params, encode);
                } catch (Exception e) {
                    Log.e("AsyHttp", url, e);
                }
                final String answer = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish(answer, what, object, dialog);
                    }
                });
            }
        }, "AsyHttp " + getClass().getSimpleName()).start();
    }

    /** Main thread: parses the answer and calls the callbacks. */
    private void finish(String body, int what, Object object, Object dialog) {
        T t = null;
        if (body == null) {
            TOAST = "网络连接失败";
        } else {
            try {
                t = parser(new JSONObject(body));
            } catch (Exception e) {
                Log.e("AsyHttp", getClass().getName() + " parser", e);
            }
        }
        Http.getInstance().closeDialog(dialog);
        if (callBack == null) {
            return;
        }
        try {
            if (t != null) {
                callBack.onSuccess(TOAST, what, object, t);
            } else {
                callBack.onFail(TOAST, what);
            }
        } catch (Exception e) {
            Log.e("AsyHttp", getClass().getName() + " callback", e);
        }
        try {
            callBack.onEnd(TOAST, what);
        } catch (Exception e) {
            Log.e("AsyHttp", getClass().getName() + " onEnd", e);
        }
    }

    /** Reports upload progress on the main thread (requests marked @HttpProgress). */
    void progress(final long written, final long total) {
        if (callBack == null || annotation(HttpProgress.class) == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callBack.onProgress(written, total, total > 0 ? (int) (written * 100 / total) : 100);
                } catch (Exception e) {
                    Log.e("AsyHttp", "onProgress", e);
                }
            }
        });
    }

    /** The nearest annotation of that type on this class or a superclass. */
    <A extends Annotation> A annotation(Class<A> type) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            A a = c.getAnnotation(type);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /** @HttpServer + @HttpInlet, with scheme and host replaced by the "shop.server" property when it is set. */
    String url() {
        HttpServer server = annotation(HttpServer.class);
        HttpInlet inlet = annotation(HttpInlet.class);
        String url = (server != null ? server.value() : "") + (inlet != null ? inlet.value() : "");
        String base = System.getProperty("shop.server");
        if (base != null && !base.isEmpty()) {
            URI uri = URI.create(url);
            String path = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
            url = base.replaceAll("/+$", "") + (path.startsWith("/") ? path : "/" + path);
        }
        return url;
    }

    /** The public instance fields of the request class and its superclasses, read now. */
    private List<Param> params() throws Exception {
        List<Param> params = new ArrayList<>();
        HttpFiltration filtration = annotation(HttpFiltration.class);
        List<String> excluded = filtration != null ? Arrays.asList(filtration.value()) : new ArrayList<String>();
        boolean secret = annotation(HttpSecret.class) != null && SECRET_REQUEST != null;
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = getClass(); c != AsyHttp.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || field.isSynthetic()
                        || excluded.contains(field.getName())) {
                    continue;
                }
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null) {
                    continue;
                }
                String name = field.getName();
                if (value instanceof File) {
                    params.add(new Param(name, null, (File) value));
                } else if (value instanceof Collection && containsFiles((Collection<?>) value)) {
                    int index = 0;
                    for (Object file : (Collection<?>) value) {
                        params.add(new Param(fieldKey(name, index++), null, (File) file));
                    }
                } else {
                    String text = String.valueOf(value);
                    params.add(new Param(name, secret ? SECRET_REQUEST.encrypt(text) : text, null));
                }
            }
        }
        return params;
    }

    private static boolean containsFiles(Collection<?> collection) {
        for (Object o : collection) {
            if (!(o instanceof File)) {
                return false;
            }
        }
        return !collection.isEmpty();
    }

    static boolean hasFiles(List<Param> params) {
        for (Param param : params) {
            if (param.file != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Context for the loading dialog: the object itself, a fragment's activity, a view's context, else the
     * current activity.
     */
    private static Context context(Object owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) owner).getActivity();
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        return AppApplication.INSTANCE != null ? AppApplication.INSTANCE.currentActivity() : null;
    }

    static String encode(String text, boolean encode) throws IOException {
        return encode ? URLEncoder.encode(text, "UTF-8") : text;
    }

    static String form(List<Param> params, boolean encode) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Param param : params) {
            if (param.file == null) {
                builder.append(builder.length() > 0 ? "&" : "").append(encode(param.name, true)).append('=')
                        .append(encode(param.value, encode));
            }
        }
        return builder.toString();
    }

    /** Writes body with progress reports, then reads the answer. */
    String post(HttpURLConnection connection, String contentType, byte[] body) throws IOException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream out = connection.getOutputStream();
        for (int offset = 0; offset < body.length; offset += 8192) {
            int length = Math.min(8192, body.length - offset);
            out.write(body, offset, length);
            progress(offset + length, body.length);
        }
        out.close();
        return read(connection);
    }

    /** The multipart/form-data body of params, framed with boundary. */
    static byte[] multipart(List<Param> params, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Param param : params) {
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.name + "\"";
            if (param.file != null) {
                head += "; filename=\"" + param.file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
                out.write(head.getBytes("UTF-8"));
                out.write(Files.readAllBytes(param.file.toPath()));
            } else {
                out.write((head + "\r\n\r\n" + param.value).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    /** The body of a 2xx answer; other status codes fail. */
    static String read(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " " + connection.getURL());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        return out.toString("UTF-8");
    }
}
