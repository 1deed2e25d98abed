/*
 * Interceptor step that checks that the transmitter is free, finds a healthy connection, and wraps
 * that connection's codec in an Exchange. It stores the Exchange on the transmitter before passing
 * the request on. Checks and updates on the transmitter run while holding its connection pool
 * lock, but the connection search runs outside it. Connect failures are recorded on the exchange
 * finder and rethrown as RouteException.
 */
package net.alvalix.interceptor;

import net.http.HttpClient;
import net.http.Interceptor;
import net.http.Request;
import net.http.Response;
import net.http.chain.ExchangeCodec;
import net.http.chain.RealInterceptorChain;

import java.io.IOException;
import java.util.Objects;

/** Opens a connection to the target server and proceeds to the next interceptor. */
public final class ConnectInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request;
        Transmitter transmitter = realChain.transmitter;

        // Extra health checks are requested for every method except GET; for example, a POST gets
        // them and a GET does not.
        boolean doExtensiveHealthChecks = !request.method.equals("GET");

        // A released transmitter, or an exchange still open from a previous response, stops a new
        // exchange from starting.
        synchronized (transmitter.connectionPool) {
            if (transmitter.released) {
                throw new IllegalStateException("released");
            }
            if (transmitter.exchange != null) {
                throw new IllegalStateException("cannot make a new request because the previous response is still open: "
                        + "please call response.close()");
            }
        }

        final ExchangeFinder exchangeFinder = transmitter.exchangeFinder;
        final HttpClient client = transmitter.client;
        Objects.requireNonNull(exchangeFinder);
        final int connectTimeout = realChain.connectTimeout;
        final int readTimeout = realChain.readTimeout;
        final int writeTimeout = realChain.writeTimeout;
        final int pingIntervalMillis = client.pingIntervalMillis;
        final boolean retryOnConnectionFailure = client.retryOnConnectionFailure;
        final ExchangeCodec codec;
        try {
            codec = exchangeFinder.findHealthyConnection(connectTimeout, readTimeout, writeTimeout,
                    pingIntervalMillis, retryOnConnectionFailure, doExtensiveHealthChecks).newCodec(client, chain);
        } catch (RouteException e) {
            exchangeFinder.trackFailure();
            throw e;
        } catch (IOException e) {
            exchangeFinder.trackFailure();
            throw new RouteException(e);
        }
        final Exchange exchange = new Exchange(transmitter, transmitter.call,
                transmitter.eventListener, transmitter.exchangeFinder, codec);

        // Set under the same lock as the checks above, so later requests on this transmitter fail
        // the open-exchange check until this exchange is cleared.
        synchronized (transmitter.connectionPool) {
            transmitter.exchange = exchange;
            transmitter.exchangeRequestDone = false;
            transmitter.noMoreExchanges = false;
        }

        // The next interceptor gets the same request together with the new exchange.
        return realChain.proceed(request, transmitter, exchange);
    }
}
