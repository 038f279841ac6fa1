/*
 * Puts the store-side REST API behind one OnStoreCommunication listener, using two request styles.
 * The category, purchased, offers and kit loads call blocking Retrofit methods on a bounded thread
 * pool and post the result or error to the main thread through a Handler, while most other calls
 * use Retrofit callbacks, which already arrive on the main thread. Address and CAP lookups are
 * delegated to an AddressCommunicator built from the same service, executor and listener. Several
 * methods read the store id saved by setStore instead of taking one, so setStore must be called
 * first; loadProduct reports through the application bus rather than the listener.
 */
package it.rallenex.rallenex.comm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.places.GeoDataClient;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.data.network.response.ListResponse;
import it.rallenex.rallenex.data.network.response.ObjectResponse;
import it.rallenex.rallenex.interfaces.OnStoreCommunication;
import it.rallenex.rallenex.models.ManualResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.StringResponse;
import it.rallenex.rallenex.models.authentication.User;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionSummary;
import it.rallenex.rallenex.models.cart.CartItems;
import it.rallenex.rallenex.models.cart.CartResponse;
import it.rallenex.rallenex.models.cart.ItemCart;
import it.rallenex.rallenex.models.checkout.AvailabilityResponse;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.store.KitResponse;
import it.rallenex.rallenex.models.rallenex.CategoryResponse;
import it.rallenex.rallenex.models.rallenex.HomeData;
import it.rallenex.rallenex.models.rallenex.SiteData;
import it.rallenex.rallenex.models.rallenex.SyncResponse;
import it.rallenex.rallenex.models.user.ProfileResponse;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class S24StoreCommunication {

    /**
     * Saved by setStore and read by createManual, loadProduct and the bookmark reload after
     * setBookMark and deleteBookMark; it stays null until setStore runs.
     */
    private String store_id;
    /**
     * Core and maximum size are equal, so at most 10 worker threads run; idle ones end after the
     * 60 s keep-alive set in the constructor.
     */
    private static int MAXIMUM_POOL_SIZE = 10;
    // A queue of Runnables
    private BlockingQueue<Runnable> sWorkQueue = new LinkedBlockingQueue<Runnable>(MAXIMUM_POOL_SIZE);
    /**
     * Receives the outcome of nearly every request; loadProduct posts to the bus instead, and
     * searchAdmin and createAdmin only write to the log.
     */
    private OnStoreCommunication listener;
    /**
     * Bound explicitly to the main looper, so it can be created on any thread and still run the
     * posted listener calls on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * With ten threads and a ten-slot queue, at most 20 tasks can be pending at once; a 21st
     * execute call while all are busy is rejected with RejectedExecutionException under the
     * default abort policy.
     */
    private ThreadPoolExecutor executor;
    /**
     * Retrofit proxy used by every request here and also handed to the AddressCommunicator.
     */
    private S24Interfaces service;
    /**
     * Read once from the sitepath string resource and sent as the first argument of the category,
     * search, cart sync and bookmark requests; loadSite uses its own siteId argument instead.
     */
    private String site;
    private final AddressCommunicator capComm;

    /**
     * The order of steps matters: the executor and the service must both exist before the
     * AddressCommunicator is built on the last line, since it receives them.
     */
    public S24StoreCommunication(String endpoint, GeoDataClient geoDataClient, OnStoreCommunication listener) {
        this.listener = listener;
        executor = new ThreadPoolExecutor(
                MAXIMUM_POOL_SIZE, // Initial pool size
                MAXIMUM_POOL_SIZE, // Max pool size
                60,
                TimeUnit.SECONDS,
                sWorkQueue
        );
        // Lets the ten core threads also end after 60 s idle, so an unused instance keeps no
        // threads alive; new ones start on the next execute.
        executor.allowCoreThreadTimeOut(true);
        // Every request passes through S24Header and the intercepting OkHttp client, and Retrofit
        // logging is off.
        this.service = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(S24Interfaces.class);

        this.site = S24Application.get().getString(R.string.sitepath);
        // The communicator gets the same executor, so any work it submits counts against the same
        // 20-task limit as the loads below.
        capComm = new AddressCommunicator(this.service, geoDataClient, executor, listener);
    }

    /**
     * Request of the location of the address entered by user
     *
     * @param address the address inserted by user
     */
    public void getLocationAddress(String address) {
        // Pure delegation: the lookup and its reporting happen entirely inside
        // AddressCommunicator.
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

    /**
     * Load the first group node children
     *
     * @param storeid     the store identifier of the store
     * @param category1Id the id of first node children that you want to load
     */
    public void loadCategoriesLevel2(final String storeid, final String category1Id) {
        // Runs on a pool thread because getCategoriesLevel2 is the blocking form, which returns
        // the response or throws RetrofitError rather than taking a callback.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The literal "4" is passed unchanged. category1Id is echoed back with the
                    // result, so overlapping loads for different nodes can be matched to their
                    // responses.
                    final CategoryResponse categoryResponse = S24StoreCommunication.this.service
                            .getCategoriesLevel2(site, storeid, category1Id, "4");
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onLoadCategoriesLevel2(categoryResponse, category1Id);
                        }
                    });
                } catch (final RetrofitError err) {
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            // err is final so the posted Runnable can capture it; the S24Error
                            // wrapper is then built on the main thread.
                            S24StoreCommunication.this.listener.onErrorLoadCategoriesLevel2(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * Load the second group node children
     *
     * @param storeid     the store identifier of the store
     * @param category1Id the id of second node children that you want to load
     * @param category2Id the id of parent of second node children that you want to load
     */
    public void loadCategoriesLevel3(final String storeid, final String category1Id, final String category2Id, final boolean promoEnabled) {
        // Same pattern as loadCategoriesLevel2: blocking call on a pool thread, with the outcome
        // posted to the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // promoEnabled becomes an int flag, so true sends 1 and false sends 0; "1000"
                    // is passed unchanged, and both category ids are echoed to the listener.
                    final CategoryResponse categoryResponse = S24StoreCommunication.this.service
                            .getCategoriesLevel3(site, storeid, category1Id, category2Id, "1000", promoEnabled ? 1 : 0);
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onLoadCategoriesLevel3(categoryResponse, category1Id, category2Id);
                        }
                    });
                } catch (final RetrofitError err) {
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onErrorLoadCategoriesLevel3(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * Load the group node children for the purchased
     *
     * @param storeid the store identifier of the store
     */
    public void loadPurchased(final String storeid) {
        // Blocking call on a pool thread, with the outcome posted to the main thread; it differs
        // from loadOffers only in the endpoint and the listener methods it calls.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The store id and the literal "1000" are the only arguments besides site.
                    final CategoryResponse categoryResponse = S24StoreCommunication.this.service
                            .getGroupPurchased(site, storeid, "1000");
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onLoadPurchasedResponse(categoryResponse);
                        }
                    });
                } catch (final RetrofitError err) {
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onLoadPurchasedResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });

    }

    /**
     * Load the group node children for the offers
     *
     * @param storeid the store identifier of the store
     */
    public void loadOffers(final String storeid) {
        // Same flow as loadPurchased, but it calls getGroupOffers and reports through the offers
        // callbacks.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final CategoryResponse categoryResponse = S24StoreCommunication.this.service
                            .getGroupOffers(site, storeid, "1000");
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onLoadOffersResponse(categoryResponse);
                        }
                    });
                } catch (final RetrofitError err) {
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onLoadOffersResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });

    }

    /**
     * Load the kit of the store
     *
     * @param storeId the store identifier of the store
     * @param kitSlug the slug of the kit
     */
    public void loadKit(final String storeId, final String kitSlug) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // kitSlug goes straight to getKit; the listener receives only the response,
                    // without the slug.
                    final KitResponse response = S24StoreCommunication.this.service.getKit(site, storeId, kitSlug);
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onLoadKitResponse(response);
                        }
                    });
                } catch (final RetrofitError err) {
                    // update UI on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            S24StoreCommunication.this.listener.onLoadKitResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });

    }

    public void getBrandPromotion(String storeId, String brandId) {

        // Callback form, so Retrofit delivers the result on the main thread and no Handler is
        // needed. Only the wrapped object is forwarded, and site is not sent.
        service.getBrandPromotion(storeId, brandId, new Callback<ObjectResponse<BrandPromotion>>() {
            @Override
            public void success(ObjectResponse<BrandPromotion> brandPromotionObjectResponse, Response response) {
                S24StoreCommunication.this.listener.onBrandPromotionResponse(brandPromotionObjectResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onBrandPromotionError(new S24Error(error));
            }
        });
    }

    public void updateBrandPromoSummary(String storeId, String brandId) {

        // The literal 1 is passed unchanged. Failure calls onBrandPromotionError, the same method
        // getBrandPromotion uses, so the listener sees both failures the same way.
        service.getBrandPromotionSummary(storeId, brandId, 1, new Callback<ObjectResponse<BrandPromotionSummary>>() {
            @Override
            public void success(ObjectResponse<BrandPromotionSummary> brandPromotionObjectResponse, Response response) {
                S24StoreCommunication.this.listener.onBrandPromotionSummaryResponse(brandPromotionObjectResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onBrandPromotionError(new S24Error(error));
            }
        });
    }

    public void onSelectSearchWord(String storeId, String word) {
        // Sends the chosen word with site, store and "1000"; the matches arrive as a
        // CategoryResponse through onLoadSearchResponse.
        service.searchWordSelected(site, storeId, word, "1000", new Callback<CategoryResponse>() {
            @Override
            public void success(CategoryResponse response, Response retResponse) {
                S24StoreCommunication.this.listener.onLoadSearchResponse(response);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onLoadSearchResponseError(new S24Error(error));
            }
        });
    }

    public void syncCart(final List<ItemCart> list, String storeId) {
        // The list is assigned to CartItems.items as is, not copied, and sent as the request body.
        CartItems cartItems = new CartItems();
        cartItems.items = list;
        service.syncCart(site, storeId, cartItems, new Callback<SyncResponse>() {
            @Override
            public void success(SyncResponse syncResponse, Response response) {
                S24StoreCommunication.this.listener.onSyncResponse(syncResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onSyncResponseError(new S24Error(error));
            }
        });
    }

    /**
     * Must run before createManual, loadProduct, setBookMark and deleteBookMark, which all read
     * store_id rather than taking a store parameter.
     */
    public void setStore(String store_id) {
        this.store_id = store_id;
    }

    public void loadBookmarks(String storeId) {
        // Called directly and as the follow-up of setBookMark and deleteBookMark, so its two
        // listener methods also report the result of those changes.
        service.getAllBookMarks(site, storeId, new Callback<BookMarksResponse>() {
            @Override
            public void success(BookMarksResponse bookmarks, Response response) {
                S24StoreCommunication.this.listener.onLoadBookMarks(bookmarks);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onErrorLoadBookmark(new S24Error(error));
            }
        });
    }

    public void setBookMark(String storeId) {
        // The empty third argument is sent as is. Success and failure both reload the bookmarks of
        // the store set by setStore, so the listener learns the outcome only from the reloaded
        // list or from onErrorLoadBookmark.
        service.setBookMark(site, storeId, "", new Callback<BookMarksResponse>() {
            @Override
            public void success(BookMarksResponse response, Response response2) {
                loadBookmarks(store_id);
            }

            @Override
            public void failure(RetrofitError error) {
                loadBookmarks(store_id);
            }
        });

    }

    public void deleteBookMark(String bookMarkId) {
        // Callback<Response> receives the raw HTTP response, so no body is parsed; as with
        // setBookMark, either outcome reloads the bookmarks of the setStore store.
        service.deleteBookMark(site, bookMarkId, new Callback<Response>() {
            @Override
            public void success(Response object, Response response) {
                loadBookmarks(store_id);
            }

            @Override
            public void failure(RetrofitError error) {
                loadBookmarks(store_id);
            }
        });

    }

    public void loadSite(String siteId, String storeId, String dateFrom, String dateTo, boolean promoEnabled) {
        // Starts up to four independent asynchronous requests at once; their callbacks can arrive
        // in any order, and each failure calls onErrorLoadSite separately, so one load can report
        // an error up to four times.
        service.loadHome(siteId, new Callback<HomeData>() {
            @Override
            public void success(HomeData siteData, Response response) {
                S24StoreCommunication.this.listener.onHomeLoaded(siteData);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onErrorLoadSite(new S24Error(error));
            }
        });

        service.loadData(siteId, new Callback<SiteData>() {
            @Override
            public void success(SiteData siteData, Response response) {
                S24StoreCommunication.this.listener.onSiteLoaded(siteData);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onErrorLoadSite(new S24Error(error));
            }
        });

        // The brand promotions request is sent only when promoEnabled is true; otherwise this load
        // never calls onBrandPromotionsResponse.
        if (promoEnabled) {
            service.getBrandPromotions(siteId, new Callback<ListResponse<BrandPromotion>>() {
                @Override
                public void success(ListResponse<BrandPromotion> response, Response response2) {
                    S24StoreCommunication.this.listener.onBrandPromotionsResponse(response.list);
                }

                @Override
                public void failure(RetrofitError error) {
                    S24StoreCommunication.this.listener.onErrorLoadSite(new S24Error(error));
                }
            });
        }

        // "STORE" and 1 are sent unchanged along with the date range; success passes nothing to
        // the listener, so only a failure of this request is reported.
        service.getAllAvailabilities(siteId, storeId, "STORE", dateFrom, dateTo, 1, new Callback<AvailabilityResponse>() {
            @Override
            public void success(AvailabilityResponse availabilityResponse, Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onErrorLoadSite(new S24Error(error));
            }
        });

    }

    public void getCart(String storeId) {
        // Same request as getCartAfterSync; only the listener methods differ, so the caller
        // chooses which handler receives the cart.
        service.cart(storeId, new Callback<CartResponse>() {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                S24StoreCommunication.this.listener.onCartResponse(cartResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onCartResponseError(new S24Error(error));
            }
        });
    }

    public void getCartAfterSync(String storeId) {
        // Sends the same cart request as getCart but reports through the after-sync listener
        // methods.
        service.cart(storeId, new Callback<CartResponse>() {
            @Override
            public void success(CartResponse cartResponse, Response response) {
                S24StoreCommunication.this.listener.onCartAfterSyncResponse(cartResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onCartAfterSyncResponseError(new S24Error(error));
            }
        });
    }

    public void createManual(ManualProduct manualProduct) {
        // Uses store_id from setStore rather than a parameter, so setStore must have run for the
        // product to go to a store.
        service.saveManual(store_id, manualProduct, new Callback<ManualResponse>() {
            @Override
            public void success(ManualResponse response, Response response2) {
                S24StoreCommunication.this.listener.onSaveManualResponse(response);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onSaveManualResponseError(new S24Error(error));
            }
        });
    }

    public void loadUserPlan() {
        // Takes no store or site; the plan arrives through onProfileResponse.
        service.getUserPlan(new Callback<ProfileResponse>() {
            @Override
            public void success(ProfileResponse profileResponse, Response response) {
                S24StoreCommunication.this.listener.onProfileResponse(profileResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                S24StoreCommunication.this.listener.onProfileResponseError(new S24Error(error));
            }
        });
    }

    public void searchAdmin() {
        // The outcome is only written to the debug log; the listener hears of neither success nor
        // failure.
        service.searchAdmin(new Callback<StringResponse>() {
            @Override
            public void success(StringResponse stringResponse, Response response) {
                Log.d("searchAdmin", "success");
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("searchAdmin", "failure");
            }
        });
    }

    public void createAdmin(User user) {
        // As with searchAdmin, the result is only logged and never reaches the listener.
        service.createAdmin(user, new Callback<StringResponse>() {
            @Override
            public void success(StringResponse stringResponse, Response response) {
                Log.d("createAdmin", "success");
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("createAdmin", "failure");
            }
        });
    }

    public void loadProduct(String productId) {
        // Reads store_id from setStore. Both outcomes go to the application bus instead of the
        // listener: subscribers get the Product itself on success or an S24Error on failure.
        service.getProduct(store_id, productId, new Callback<ObjectResponse<Product>>() {
            @Override
            public void success(ObjectResponse<Product> productObjectResponse, Response response) {
                S24Application.get().getBus().post(productObjectResponse.object);
            }

            @Override
            public void failure(RetrofitError error) {
                S24Application.get().getBus().post(new S24Error(error));
            }
        });
    }
}
