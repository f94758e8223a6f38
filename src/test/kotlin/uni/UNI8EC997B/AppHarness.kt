package uni.UNI8EC997B

import io.dcloud.uniapp.host.Launcher
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertTrue
import server.Server

/** The server replacement, started once for the whole test run on the port that GRAPHQL_ENDPOINT names. */
object Backend {
    /**
     * Numbers the accounts made in this process, so each phone is unique within a run.
     */
    private val phones = AtomicInteger(0)

    fun ensure() {
        // A negative port means the server is not running. Tests that stop it start it again on
        // the same port.
        if (Server.port < 0) Server.start(8787)
    }

    /** Registers a new account on the server, as the register page would, and returns its phone. */
    fun newAccount(password: String = "secret1", type: String? = null): String {
        ensure()
        // "139" followed by eight digits: the last three digits of the pid times 100000, plus the
        // counter. For pid 12345 and the first account this is 345 × 100000 + 1, giving
        // "13934500001".
        val phone = "139" + "%08d".format(ProcessHandle.current().pid() % 1000 * 100000 + phones.incrementAndGet())
        val store = Server.store
        // Registers with the code the server issued for this phone, as the register page would.
        store.createUser(phone, store.getCode(phone), password, "用户" + phone.takeLast(4), null)
        if (type != null) store.updateUser(store.userByPhone(phone)!!, mapOf("type" to type))
        return phone
    }
}

/** One install of the app on a phone: its own storage folder, started and used through the launcher. */
class App {
    /**
     * A separate folder per install, so apps in one test do not share stored login or privacy
     * answers.
     */
    private val storage = Files.createTempDirectory("app-storage").toFile()
    private val launcher = Launcher(null)
    var last = ""
        private set

    /** Starts (or restarts) the app the way a phone's runtime would; returns what it printed. */
    fun start(): String {
        Backend.ensure()
        // The property is shared by the whole JVM, so it is set again on every start to point at
        // this install's folder.
        System.setProperty("uni.storage.dir", storage.path)
        last = launcher.start()
        return last
    }

    /** Runs typed commands in order and returns everything they printed. */
    fun run(vararg commands: String): String {
        // Outputs are joined in order. last keeps them for the message printed when expectPage
        // fails.
        last = commands.joinToString("") { launcher.command(it) }
        return last
    }

    fun screen(): String = launcher.screen()
    val page: String? get() = launcher.currentPage()
    val exited: Boolean get() = launcher.exited

    /** First open: agree to the privacy terms (one-click sign-in is refused here) and log in with the password form. */
    fun logIn(phone: String, password: String = "secret1"): App {
        start()
        run("tap 同意", "type 请输入手机号/账号 = $phone", "type 请输入密码 = $password", "tap .agree-check", "tap 登录", "wait 1500")
        return this
    }

    /** A new user with an industry type, logged in and on the index page. */
    fun loggedIn(type: String = "水果"): App {
        logIn(Backend.newAccount(type = type))
        expectPage("pages/index/index")
        return this
    }

    /**
     * On failure the message shows the actual page and the last output.
     */
    fun expectPage(route: String) = assertTrue("expected $route, on $page:\n$last", page == route)
}

fun assertShows(output: String, vararg texts: String) {
    for (t in texts) assertTrue("expected \"$t\" in:\n$output", output.contains(t))
}

fun assertHides(output: String, vararg texts: String) {
    for (t in texts) assertTrue("did not expect \"$t\" in:\n$output", !output.contains(t))
}
