// A stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter.common), not the real library.
package com.unity3d.scar.adapter.common;

/** An adapter error: its event code, message and arguments, in its error domain. */
public abstract class AdapterError {
    private final Enum<?> code;
    private final String description;
    private final Object[] errorArguments;

    public AdapterError(Enum<?> code, String description, Object... errorArguments) {
        this.code = code;
        this.description = description;
        this.errorArguments = errorArguments;
    }

    public abstract String getDomain();
}
