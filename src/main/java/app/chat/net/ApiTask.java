/*
 * Runs one of three blocking jobs, chosen by mode, whenever it is invoked as a Function0. The jobs
 * are a POST that trades a bearer token for a Session, removing a listener from a PushManager's
 * tokenStateListeners, and building a map from each JsonNames alternative name to the index of its
 * descriptor element. Any throwable raised inside invoke, checked or not, leaves through
 * sneakyThrow unchanged. In mode 0 the response is closed on the success path and on every failure
 * path before control leaves.
 */
package app.chat.net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.push.PushManager;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import json.JsonNamesMap;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;
import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.Session;

/**
 * first and second hold different objects depending on mode. Mode 0 uses a client and a token, mode
 * 1 uses a PushManager and a listener, and any other mode uses a descriptor and a Json.
 */
public final class ApiTask implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Object second;
    public final Object first;

    public ApiTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0: {
                    // Request a device session for the given token
                    ApiClient apiClient = (ApiClient) this.first;
                    String token = (String) this.second;
                    okhttp3.OkHttpClient httpClient = apiClient.httpClient;
                    okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                    builder.url("https://chat.example/api/chat/device-session");
                    // A null token makes concat throw a NullPointerException before any request is
                    // built.
                    builder.header("Authorization", "Bearer ".concat(token));
                    byte[] bytes = new byte[0];
                    long zero = 0;
                    // The body is an empty array read from offset 0 with count 0, so this range
                    // check passes.
                    okhttp3.internal.Util.checkOffsetAndCount(zero, zero, zero);
                    builder.method("POST", okhttp3.RequestBody.create(bytes, apiClient.jsonMediaType, 0, 0));
                    okhttp3.Request request = builder.build();
                    // Dereferencing httpClient here means a null client fails with
                    // NullPointerException before the call object is created.
                    httpClient.getClass();
                    // execute() runs the call on the calling thread, so invoke blocks until a
                    // response arrives or an IOException is thrown.
                    okhttp3.Response response = new okhttp3.internal.connection.RealCall(httpClient, request, false).execute();
                    Session session;
                    try {
                        Object parsed;
                        try {
                            // A parse failure is caught here, so a non-success status still
                            // produces its own exception. payload becomes null when the parsed
                            // result is a kotlin.Result.Failure.
                            parsed = kotlinx.serialization.json.JsonElementKt.getJsonObject(PrettyJsonPrinter.printer.parseToJsonElement(ApiClient.readBody(response)));
                        } catch (Throwable parseError) {
                            parsed = ResultKt.createFailure(parseError);
                        }
                        kotlinx.serialization.json.JsonObject payload = (kotlinx.serialization.json.JsonObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                        boolean successful = response.isSuccessful();
                        // This stays the default unless the body has an "error" element for which
                        // JsonElementKt.getContentOrNull(getJsonPrimitive(...)) returns non-null.
                        String errorMessage = "device_session_failed";
                        // Example: a 403 response with body {"error":"forbidden"} throws
                        // ApiException("forbidden", 403, 4). A 500 response with an unparseable
                        // body keeps the default message.
                        if (!successful) {
                            if (payload != null) {
                                kotlinx.serialization.json.JsonElement errorElement = payload.get("error");
                                if (errorElement != null) {
                                    String serverError = kotlinx.serialization.json.JsonElementKt.getContentOrNull(kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(errorElement));
                                    if (serverError != null) {
                                        errorMessage = serverError;
                                    }
                                }
                            }
                            throw new ApiException(errorMessage, response.code(), 4);
                        }
                        kotlinx.serialization.json.JsonElement sessionElement;
                        // A 2xx response still fails with status 0 when the body is not a JSON
                        // object, because getJsonObject then throws and payload is null, or when
                        // the object has no session key.
                        if (payload == null || (sessionElement = payload.get("session")) == null) {
                            throw new ApiException("device_session_failed", 0, 6);
                        }
                        // If the session element does not match Session's shape, a
                        // SerializationException is thrown, and the catch below still closes the
                        // response.
                        session = (Session) PrettyJsonPrinter.printer.decodeFromJsonElement((kotlinx.serialization.KSerializer) Session.Companion.serializer(), sessionElement);
                    } catch (Throwable error) {
                        // Rethrowing inside this try lets the finally close the response while the
                        // original error keeps propagating.
                        try {
                            throw error;
                        } finally {
                            // On failure, the response is passed to CloseableKt.closeFinally along with the error.
                            // On success, it is closed after the session has been decoded.
                            CloseableKt.closeFinally(response, error);
                        }
                    }
                    response.close();
                    return session;
                }
                // Removal goes by equals() on the listener, so the caller must pass the same
                // instance that was registered. The branch returns Unit whether or not anything
                // was removed.
                case 1:
                    ((PushManager) this.first).tokenStateListeners.remove((kotlin.jvm.functions.Function0) this.second);
                    return kotlin.Unit.INSTANCE;
                default: {
                    // Collect the alternative JSON names of every element, rejecting duplicates
                    SerialDescriptor descriptor = (SerialDescriptor) this.first;
                    Json json = (Json) this.second;
                    // LinkedHashMap keeps the names in the order their elements and annotations
                    // were visited.
                    Map map = new LinkedHashMap<>();
                    JsonNamesMap.namingStrategy(descriptor, json);
                    int elementCount = descriptor.getElementsCount();
                    for (int index = 0; index < elementCount; index++) {
                        Iterable annotations = (Iterable) descriptor.getElementAnnotations(index);
                        ArrayList list = new ArrayList<>();
                        for (Object annotation : annotations) {
                            if (annotation instanceof JsonNames) {
                                list.add(annotation);
                            }
                        }
                        // Only an element carrying exactly one JsonNames annotation contributes
                        // names. Elements with no such annotation, or with several, are skipped.
                        JsonNames namesAnnotation = (JsonNames) (list.size() == 1 ? list.get(0) : null);
                        if (namesAnnotation != null) {
                            String[] names = namesAnnotation.names();
                            if (names != null) {
                                for (String name : names) {
                                    String kind;
                                    if (Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE)) {
                                        kind = "enum value";
                                    } else {
                                        kind = "property";
                                    }
                                    // A name clash throws whether it comes from another element or
                                    // is repeated in the same annotation. Example: element 0 lists
                                    // {"a","b"} and element 2 lists {"b"}, so the second "b" finds
                                    // 0 in the map and the message names element 2 and element 0.
                                    if (map.containsKey(name)) {
                                        String message = "The suggested name '" + name + "' for " + kind + " " + descriptor.getElementName(index)
                                                + " is already one of the names for " + kind + " "
                                                + descriptor.getElementName(((Number) MapsKt.getValue(map, name)).intValue()) + " in " + descriptor;
                                        Intrinsics.checkNotNullParameter(message, "message");
                                        throw new SerializationException(message);
                                    }
                                    // The value is the element index, which the duplicate message
                                    // above reads back.
                                    map.put(name, index);
                                }
                            }
                        }
                    }
                    // An empty result returns MapsKt.emptyMap() rather than the new map.
                    return map.isEmpty() ? MapsKt.emptyMap() : map;
                }
            }
        } catch (Throwable undeclared) {
            // The original throwable, such as ApiException or IOException, is rethrown as-is even
            // though invoke declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to the inferred type T erases the checked status, and the method never returns
     * normally. The RuntimeException return type only lets callers write throw sneakyThrow(...) so
     * the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
