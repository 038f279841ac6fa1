package it.rallenex.rallenex.comm;

import com.google.android.gms.location.places.GeoDataClient;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;

public class S24SelectStoreCommunication {

    /**
     * Core and maximum size are equal, so the pool holds at most 10 threads; idle ones end after
     * the 60 s keep-alive.
     */
    private static int MAXIMUM_POOL_SIZE = 10;
    // A queue of Runnables
    private BlockingQueue<Runnable> sWorkQueue = new LinkedBlockingQueue<Runnable>(MAXIMUM_POOL_SIZE);

    /**
     * The queue holds up to 10 waiting tasks. With 10 running and 10 queued, a further execute
     * throws RejectedExecutionException.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(
            MAXIMUM_POOL_SIZE, // Initial pool size
            MAXIMUM_POOL_SIZE, // Max pool size
            60,
            TimeUnit.SECONDS,
            sWorkQueue
    );

    private final AddressCommunicator capComm;
    private S24SelectStoreInterfaces service;

    public S24SelectStoreCommunication(String endpoint, GeoDataClient geoDataClient, OnLocationCommunication onLocationCommunication) {
        executor.allowCoreThreadTimeOut(true);
        service = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(S24SelectStoreInterfaces.class);
        // Field initializers run before this body, so executor is already built when it is handed
        // over here.
        capComm = new AddressCommunicator(service, geoDataClient, executor, onLocationCommunication);
    }

    /**
     * Request of the location of the address entered by user
     *
     * @param address the address inserted by user
     */
    public void getLocationAddress(String address) {
        capComm.getLocationAddress(address);
    }

    /**
     * Request of the location of the CAP entered by user
     *
     * @param cap the CAP inserted by user
     */
    public void getLocationCap(final String cap) {
        capComm.getLocationCap(cap);
    }
}
