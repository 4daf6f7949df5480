// A stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter.common), not the real library.
package com.unity3d.scar.adapter.common;

public interface ErrorHandler<T> {
    void handleError(T error);
}
