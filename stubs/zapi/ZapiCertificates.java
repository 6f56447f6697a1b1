// The local stand-in for the zapi backend: build step that makes its self-signed certificate (server key store and trust store).
package zapi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Run as {@code java stubs/zapi/ZapiCertificates.java <hosts file> <out dir> <password>}: writes
 * {@code server.p12} (key and self-signed certificate for every name of the hosts file) and
 * {@code truststore.p12} (that certificate) with keytool, unless both are newer than the hosts file.
 */
public final class ZapiCertificates {
    static final String ALIAS = "zapi-stand-in";

    private ZapiCertificates() {
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        Path hosts = Path.of(args[0]);
        Path dir = Path.of(args[1]);
        String password = args[2];
        Path keyStore = dir.resolve("server.p12");
        Path trustStore = dir.resolve("truststore.p12");
        Path certificate = dir.resolve("server.cer");
        if (isUpToDate(hosts, keyStore) && isUpToDate(hosts, trustStore)) {
            return;
        }
        Files.createDirectories(dir);
        Files.deleteIfExists(keyStore);
        Files.deleteIfExists(trustStore);
        Files.deleteIfExists(certificate);
        List<String> names = new ArrayList<>(hostNames(hosts));
        keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + names.get(0), "-ext", "SAN=dns:" + String.join(",dns:", names),
                "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", password, "-keypass", password);
        keytool("-exportcert", "-alias", ALIAS, "-keystore", keyStore.toString(), "-storepass", password,
                "-file", certificate.toString());
        keytool("-importcert", "-noprompt", "-alias", ALIAS, "-file", certificate.toString(),
                "-storetype", "PKCS12", "-keystore", trustStore.toString(), "-storepass", password);
    }

    private static boolean isUpToDate(Path source, Path target) throws IOException {
        return Files.exists(target)
                && Files.getLastModifiedTime(target).compareTo(Files.getLastModifiedTime(source)) >= 0;
    }

    /** The names of the hosts file, in order, without comments and addresses. */
    static Set<String> hostNames(Path hosts) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hosts)) {
            String content = line.replaceFirst("#.*", "").trim();
            if (content.isEmpty()) {
                continue;
            }
            String[] fields = content.split("\\s+");
            for (int i = 1; i < fields.length; i++) {
                names.add(fields[i]);
            }
        }
        return names;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + String.join(" ", command));
        }
    }
}
