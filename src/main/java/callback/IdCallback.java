package callback;

import androidx.annotation.NonNull;

/** Receives an id once it is known (the device id, for App). */
public interface IdCallback {
    void onResult(@NonNull String id);
}
