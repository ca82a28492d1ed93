package embedding;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import messaging.ChannelMessenger;

import plugin.EngineBinding;
import plugin.EnginePlugin;

/**
 * Stand-in for the Flutter engine's activity: owns the messenger, lets the subclass set up the
 * engine when created, and detaches the attached plugins when destroyed. It draws nothing.
 */
public abstract class EngineActivity extends Activity {
    public final ChannelMessenger messenger = new ChannelMessenger();
    private final List<EnginePlugin> plugins = new ArrayList<>();
    private EngineBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new EngineBinding(getApplicationContext(), messenger);
        configureEngine(messenger);
    }

    /** Registers the app's plugins and channels. */
    protected abstract void configureEngine(ChannelMessenger messenger);

    public void addPlugin(EnginePlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    @Override
    protected void onDestroy() {
        for (EnginePlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
        super.onDestroy();
    }
}
