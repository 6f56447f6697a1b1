package app.data;

public final class MainLooperProviderFactory implements xj.d_2<MainLooperProvider> {
    private static final class InstanceHolder {
        private static final MainLooperProviderFactory INSTANCE = new MainLooperProviderFactory();
    }

    public static MainLooperProviderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MainLooperProvider create() {
        return new MainLooperProvider();
    }

    @Override
    public MainLooperProvider get() {
        return create();
    }
}
