/*
 * Runs the authentication REST calls and reports each outcome to the listener given at
 * construction. Every public method except sendGcm submits a blocking Retrofit call to a thread
 * pool shared by all instances. It then posts either the result or the RetrofitError, wrapped in
 * S24Error, through a main-looper Handler, so listener callbacks run on the Android main thread.
 * The constructor must finish first, since it builds the Retrofit service and reads the site path
 * that initApp sends. sendGcm instead uses Retrofit's asynchronous Callback and replies to its own
 * listener.
 */
package it.rallenex.rallenex.comm;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.OnServerCommunication;
import it.rallenex.rallenex.interfaces.SimpleServerListener;
import it.rallenex.rallenex.models.Gcm;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.authentication.AuthResponse;
import it.rallenex.rallenex.models.authentication.CustomerResponse;
import it.rallenex.rallenex.models.authentication.Init;
import it.rallenex.rallenex.models.authentication.User;
import it.rallenex.rallenex.models.authentication.facebook.FacebookLoginResponse;
import it.rallenex.rallenex.models.authentication.login.LoginResponse;
import it.rallenex.rallenex.models.authentication.password.PasswordResponse;
import it.rallenex.rallenex.models.authentication.signup.SignupResponse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * server-communication layer for the authentication endpoints
 */
public class S24AuthCommunication {

    /**
     * Retrofit proxy built once in the constructor. Methods that return a model block the calling
     * thread and throw RetrofitError on failure, so they are only called from pool threads here.
     */
    private final S24Interfaces so;

    /**
     * Bound to the main looper, so posts from worker threads reach the UI thread no matter which
     * thread created this instance.
     */
    private Handler handler;

    /**
     * Receives every result and error except those of sendGcm; it is fixed per instance and cannot
     * be replaced after construction.
     */
    private OnServerCommunication listener;

    /**
     * Resource value sent as the argument of the init call.
     */
    private String site;

    /**
     * Always points at the static sExecutor, so all instances share the same ten threads and
     * queue.
     */
    private ThreadPoolExecutor executor;
    /**
     * Used as both the thread count and the queue capacity. It is read when the static fields are
     * initialised, so changing it later resizes nothing.
     */
    private static int MAXIMUM_POOL_SIZE = 10;
    /**
     * Bounded at 10 and shared. With 10 threads busy and 10 tasks waiting, the 21st execute call
     * is refused by ThreadPoolExecutor's default AbortPolicy with a RejectedExecutionException,
     * thrown to the caller.
     */
    private static BlockingQueue<Runnable> sWorkQueue = new
            LinkedBlockingQueue<>(MAXIMUM_POOL_SIZE);
    /**
     * Single pool shared by every instance, so creating instances does not add threads.
     */
    private static ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(MAXIMUM_POOL_SIZE,
            MAXIMUM_POOL_SIZE, 0L, TimeUnit.MILLISECONDS, sWorkQueue);

    /**
     * class constructor
     *
     * @param s24Endpoint endpoint of the server
     * @param listener    requested server communication
     */
    public S24AuthCommunication(String s24Endpoint, OnServerCommunication listener) {
        // Created per instance, but every instance targets the same main looper.
        handler = new Handler(Looper.getMainLooper());

        this.listener = listener;

        // Core and maximum sizes are equal, so the shared pool never grows past 10 threads. The
        // zero keep-alive never retires a thread because only core threads exist.
        executor = sExecutor;

        // The interceptor and the wrapped client are set on this builder before build(), so every
        // request made through so carries them.
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(s24Endpoint);
        builder.setRequestInterceptor(new S24Header());
        builder.setClient(new InterceptingOkClient(new MyOkHttpClient()));
        // Request and response logging is turned off for this adapter.
        builder.setLogLevel(RestAdapter.LogLevel.NONE);

        RestAdapter restAdapter = builder.build();
        so = restAdapter.create(S24Interfaces.class);

        // Read once here; S24Application.get() must already return the running application when an
        // instance is created.
        site = S24Application.get().getString(R.string.sitepath);
    }

    /**
     * init section of the application
     */
    public void initApp() {
        // Two-step pattern repeated by the other methods: the network call runs on a pool thread,
        // then the outcome is handed to the main thread. Both the success branch and the
        // RetrofitError branch notify the listener.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Declared final so the posted Runnable can capture it.
                    final Init response = so.init(site);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onInitResponse(response);
                        }
                    });
                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onInitErrorResponse(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * login of a user via username and password
     *
     * @param username username of a user
     * @param password password of a user
     */
    public void setLogin(final String username, final String password) {
        // Read on the caller's thread before submission, so the request uses the stored value at
        // call time, not at execution time.
        final String gcm = Hawk.get("gcm_id");
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Sends the three-argument User that includes the stored gcm id.
                    final LoginResponse response = so.doLogin(new User(username, password, gcm));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A manual login always reports false here; setAutomaticLogin sends
                            // the same request but uses separate callbacks.
                            listener.onLoginResponse(response, false);
                        }
                    });

                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoginResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * call made after a successful login
     */
    public void getCustomerAfterLogin() {
        // Same request as getCustomer; only the flag given to onCustomerResponse differs, so the
        // listener can tell the two paths apart.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    final CustomerResponse response = so.getCustomer();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Passes only the object field of the response and flags it true,
                            // marking the call as the one that follows a login.
                            listener.onCustomerResponse(response.object, true);
                        }
                    });
                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCustomerResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * retrieves the current customer
     */
    public void getCustomer() {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    final CustomerResponse response = so.getCustomer();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Flag false marks a plain customer refresh. Errors from both customer
                            // methods reach the same onCustomerResponseError.
                            listener.onCustomerResponse(response.object, false);
                        }
                    });
                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCustomerResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * login via facebook
     */
    public void facebookLogin(final String autologin, final String token) {
        // Captured before submission, as in setLogin.
        final String gcm = Hawk.get("gcm_id");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike the password login, autologin, token and gcm go as separate arguments
                    // rather than inside a User.
                    final FacebookLoginResponse capsResponse = so.doFacebookLogin(autologin,
                            token, gcm);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoginFacebookResponse(capsResponse);
                        }
                    });

                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoginFacebookResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * signup of a user
     *
     * @param email    email of the user
     * @param password password of the user
     */
    public void signup(final String email, final String password) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Uses the two-argument User, so no gcm id is sent at signup.
                    final SignupResponse response = so.signup(new User(email, password));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSignupResponse(response);
                        }
                    });
                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSignupResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * logout section of the application
     */
    public void logout() {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // The response body is not used; on success the listener receives only a bare
                    // notification.
                    so.logout();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLogoutResponse();
                        }
                    });
                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLogoutResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });

    }

    /**
     * reset password of the user
     *
     * @param email email for the reset password
     */
    public void resetPassword(final String email) {
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Only the email matters for a reset; the password slot is filled with an
                    // empty string.
                    final PasswordResponse response = so.reset(new User(email, ""));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResetPassword(response);
                        }
                    });
                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResetPasswordResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });
    }

    /**
     * call for sending the gcm_id
     *
     * @param gcm_id               gcm_id for the send notifications section
     * @param simpleServerListener listener for each of response of the server
     */
    public void sendGcm(String gcm_id, final SimpleServerListener simpleServerListener) {

        // Goes through neither executor nor handler: Retrofit runs the request asynchronously and
        // calls back the given listener. The instance listener is never told of this call.
        so.sendGcm(new Gcm(gcm_id), new Callback<AuthResponse>() {
            @Override
            public void success(AuthResponse authResponse, Response response) {
                simpleServerListener.onSuccess(authResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures reach the caller wrapped in S24Error, like the errors of every other
                // method here.
                simpleServerListener.onError(new S24Error(error));
            }
        });
    }

    /**
     * Sends the same User login as setLogin, including the gcm id read at call time, but reports
     * through onAutomaticLoginResponse and onAutomaticLoginResponseError. The listener therefore
     * handles a stored-credential login apart from one the user typed in.
     */
    public void setAutomaticLogin(final String email, final String password) {

        final String gcm = Hawk.get("gcm_id");

        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Same request body as in setLogin.
                    final LoginResponse response = so.doLogin(new User(email, password, gcm));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAutomaticLoginResponse(response);
                        }
                    });

                } catch (RetrofitError err) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAutomaticLoginResponseError(new S24Error(err));
                        }
                    });
                }
            }
        });
    }
}
