package no.nordicsemi.kotlin.log

public object Log {
    public interface Category {
        public val name: String
    }

    public enum class Level { TRACE, DEBUG, INFO, WARN, ERROR, ASSERT }

    /** Builds [message] only for records it writes. */
    public interface Sink<C : Category> {
        public fun log(category: C, level: Level, source: String?, throwable: Throwable?, message: () -> String)
    }
}

/** This platform's sink for records that [filter] accepts. */
public expect fun <C : Log.Category> defaultSink(filter: (C, Log.Level) -> Boolean): Log.Sink<C>
