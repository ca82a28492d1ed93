package plugin;

/**
 * Stand-in for the Flutter engine's Android side: a plugin attached to the engine.
 */
public interface EnginePlugin {
    void onAttachedToEngine(EngineBinding binding);

    void onDetachedFromEngine(EngineBinding binding);
}
