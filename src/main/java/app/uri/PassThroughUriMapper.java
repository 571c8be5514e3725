/*
 * Provides a UriMapper that hands back the given Uri unchanged, shared through a single instance.
 */
package app.uri;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class PassThroughUriMapper implements UriMapper {
    public static final PassThroughUriMapper instance = new PassThroughUriMapper();

    private PassThroughUriMapper() {
    }

    @Override
    public Uri transform(Uri uri, Object obj) {
        // Throws if uri is null; the second argument is ignored entirely.
        Intrinsics.checkNotNullParameter(uri, "uri");
        return uri;
    }
}
