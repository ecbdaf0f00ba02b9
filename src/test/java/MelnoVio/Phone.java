package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs a MIDlet of the suite in MicroEmulator without a screen, with the manifest's properties,
 * some of them replaced; and the ad server stand-in.
 */
public final class Phone {

    /** What the MIDlet prints, platformRequest's "MIDlet requests that the device handle ..." among it. */
    public static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Phone() {
    }

    /** Starts the MIDlet and waits for its first screen; each property is "key: value" in place of the manifest's. */
    public static MIDlet start(final String midletClass, String... properties) throws Exception {
        // The manifest serves as the JAD.
        String jad = new String(Files.readAllBytes(Paths.get("src/main/resources/META-INF/MANIFEST.MF")), "UTF-8");
        for (String property : properties) {
            // The key is used as a regex, and a key missing from the manifest is not added. In the
            // value, "$" and "\" are treated specially by replaceAll.
            jad = jad.replaceAll("(?m)^" + property.substring(0, property.indexOf(':')) + ":.*$", property);
        }
        final File file = File.createTempFile("phone", ".jad");
        file.deleteOnExit();
        Files.write(file.toPath(), jad.getBytes("UTF-8"));
        // Autoflush makes platformRequest messages visible in out as soon as they are printed.
        System.setOut(new PrintStream(out, true));
        // Headless.main blocks, so it runs on its own thread. The in-memory record store starts
        // empty in each JVM.
        new Thread(() -> Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "--device",
                "org/microemu/device/large/device.xml", midletClass, "--propertiesjad", file.getPath()})).start();
        // Returns once the named MIDlet is current and has a screen.
        return await(() -> midletClass.equals(MIDletBridge.getCurrentMIDlet().getClass().getName()) && current() != null
                ? MIDletBridge.getCurrentMIDlet() : null);
    }

    /** The shown screen; read through the MIDlet's own display, as a second Display would race the MIDlet's. */
    public static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    public static void press(int key) throws InterruptedException {
        hold(key, 0);
    }

    public static void hold(int key, long millis) throws InterruptedException {
        final DisplayAccess access = MIDletBridge.getMIDletAccess().getDisplayAccess();
        access.keyPressed(key);
        Thread.sleep(millis);
        access.keyReleased(key);
    }

    public static void touch(int x, int y) throws InterruptedException {
        MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(x, y);
        MIDletBridge.getMIDletAccess().getDisplayAccess().pointerReleased(x, y);
    }

    /** Waits up to 10 s for a value that is not null nor false. */
    public static <T> T await(Callable<T> value) throws Exception {
        // Polls every 20 ms for up to 10 s. An exception, such as a null before the MIDlet exists,
        // counts as not ready.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            try {
                T t = value.call();
                if (t != null && !Boolean.FALSE.equals(t)) {
                    return t;
                }
            } catch (Exception e) {
                // not there yet
            }
        }
        throw new AssertionError("timed out");
    }

    /** Chooses the command of the shown screen that has this label, as its soft key would. */
    public static void choose(String label) throws Exception {
        final Displayable shown = current();
        // getCommands is not public, so it is reached by reflection.
        final Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (Vector) commands.invoke(shown)) {
            if (((Command) command).getLabel().equals(label)) {
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) command, shown);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }

    public static int freePort() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed before returning, so
        // another process could take the port first.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Starts the ad server stand-in on a loopback port; the app property Ad-Server-URL is "Ad-Server-URL: http://localhost:PORT/". */
    public static Process startAdServer(final int port) throws Exception {
        // This runs the single-file source program with the same Java installation, from a path
        // relative to the working directory.
        final Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/AdServer.java", String.valueOf(port)).inheritIO().start();
        // The server is stopped when the JVM exits, even if a test does not stop it.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        await(() -> {
            // A refused connection throws, and await retries until the server listens.
            try (Socket socket = new Socket("localhost", port)) {
                return true;
            }
        });
        return server;
    }
}
