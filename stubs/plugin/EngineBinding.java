package plugin;

import android.content.Context;

import messaging.ChannelMessenger;

/**
 * Stand-in for the Flutter engine's Android side: what a plugin is given when attached.
 */
public final class EngineBinding {
    public final Context context;
    public final ChannelMessenger messenger;

    public EngineBinding(Context context, ChannelMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }
}
