package app.core.inject;

public final class AppConfigModule {}
