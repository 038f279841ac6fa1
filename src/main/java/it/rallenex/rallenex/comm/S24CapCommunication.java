package it.rallenex.rallenex.comm;

import com.google.android.gms.location.places.GeoDataClient;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;

/**
 * server-communication layer for the locations data
 */
public class S24CapCommunication {

    /**
     * Built here but also handed to AddressCommunicator, which makes all the calls.
     */
    private final S24Interfaces so;
    private final AddressCommunicator capComm;
    private ThreadPoolExecutor executor;
    private static int MAXIMUM_POOL_SIZE = 10;
    /**
     * One per instance, so each pool draws from its own queue of capacity 10. With all threads busy
     * and 10 tasks waiting, further submissions are rejected.
     */
    private BlockingQueue<Runnable> sWorkQueue = new
            LinkedBlockingQueue<>(MAXIMUM_POOL_SIZE);

    /**
     * class constructor
     *
     * @param endpoint endpoint of the server
     * @param client   client of the GeoDataClient
     * @param listener listener for each response of the server regarding Places API google
     */
    public S24CapCommunication(String endpoint, GeoDataClient client,
                               OnLocationCommunication listener) {
        executor = new ThreadPoolExecutor(MAXIMUM_POOL_SIZE, MAXIMUM_POOL_SIZE, 60L, TimeUnit
                .SECONDS, sWorkQueue);
        executor.allowCoreThreadTimeOut(true);
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(endpoint);
        builder.setRequestInterceptor(new S24Header());
        builder.setClient(new InterceptingOkClient(new MyOkHttpClient()));
        builder.setLogLevel(RestAdapter.LogLevel.NONE);

        RestAdapter restAdapter = builder.build();
        so = restAdapter.create(S24Interfaces.class);
        // Shares this executor, so address and cap lookups run on the same 10-thread pool.
        capComm = new AddressCommunicator(so, client, executor, listener);
    }

    /**
     * request for getting the location's address
     *
     * @param location location to get the address of
     */
    public void getLocationAddress(String location) {
        capComm.getLocationAddress(location);
    }


    /**
     * request for getting the location's cap
     *
     * @param location location to get the cap of
     */
    public void getLocationCap(String location) {
        capComm.getLocationCap(location);
    }
}
