package tzdb;

import app.di.MainApplication;

import Zi.c_2;
import Zi.h_2;
import Zi.i_2;

import java.io.IOException;
import java.io.InputStream;

public final class AssetTzdbLoader extends h_2 {
    public final String assetPath;
    public final MainApplication context;

    public AssetTzdbLoader(MainApplication context) {
        this.context = context;
        this.assetPath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void a() {
        InputStream is = null;
        c_2 provider;
        try {
            is = this.context.getAssets().open(this.assetPath);
            provider = new c_2(is);
        } catch (IOException e) {
            // A missing asset is fatal, and the IOException is kept as the cause.
            throw new IllegalStateException(this.assetPath + " missing from assets", e);
        } finally {
            // The stream is closed whether reading succeeded or failed, and close errors are
            // ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after a successful read, with the stream already closed.
        i_2.d(provider);
    }
}
