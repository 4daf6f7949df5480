package com.minovex.push.remote;

import core.PushRequestData;

/** Registers the device with a remote push service, or takes it off again. */
public interface IRemotePushRegisterProcessor {
    void register(PushRequestData data);

    void unregister();
}
