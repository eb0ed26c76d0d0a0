/*
 * Builds Retrofit clients lazily and hands out ApiService proxies backed by them. Both getters set
 * up Gson conversion and RxJava2 call adapters against the same base URL, so they differ only in
 * which cached Retrofit instance they use.
 */
package smart.bozedu.com.smartschool.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Read from the smartschool.base_url system property when it is set, with the built-in default
     * otherwise. Retrofit requires it to end in a slash so that relative endpoint paths resolve
     * under it.
     */
    public static final String BaseUrl = System.getProperty("smartschool.base_url", "https://api.schoolapp.example/");
    public static final String ApiUrl = "https://dev.schoolapp.example/";
    public  static final String DUBAN_URL = "zhjg/bjgl/index";
    public static final String MY_CLASS_URL = "zhjg/bj_bzr/index";
    public static Retrofit retrofit;
    public static Retrofit bussiness;

    public static ApiService getApiService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        // The Retrofit instance is cached, but create builds a new service proxy on every call.
        return retrofit.create(ApiService.class);
    }
    public static ApiService getBusinessService() {
        if (bussiness == null) {
            bussiness = new Retrofit.Builder()
                    .baseUrl(BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return bussiness.create(ApiService.class);
    }

}
