// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served): with() adds an
// OkHttp interceptor that sends a request carrying a "Domain-Name" header to the base URL
// registered under that name by putDomain, and drops the header. Other requests pass unchanged.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUrlManager {

    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String name = request.header(DOMAIN_NAME);
            HttpUrl domain = name == null ? null : domains.get(name);
            if (domain == null) {
                return chain.proceed(request);
            }
            // Only the scheme, host and port of the registered URL replace those of the request,
            // so any path in that URL is dropped, whereas the real RetrofitUrlManager also carries
            // the base URL's path segments over.
            HttpUrl url = request.url().newBuilder()
                    .scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            return chain.proceed(request.newBuilder().removeHeader(DOMAIN_NAME).url(url).build());
        }
    };

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }
}
