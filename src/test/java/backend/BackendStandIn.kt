package backend

import org.junit.rules.ExternalResource

/** The backend stand-in for one test class, on the port that wallpaper.baseUrl names (pom.xml: backend.port, 18089). */
class BackendStandIn : ExternalResource() {
    private lateinit var server: BackendServer

    /** Each API request the stand-in received ("METHOD path body"). */
    val requests get() = server.requests

    override fun before() {
        server = BackendServer(java.net.URI(System.getProperty("wallpaper.baseUrl")).port).apply { start() }
    }

    override fun after() = server.stop()
}
