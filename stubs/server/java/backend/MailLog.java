// Stand-in for the app's backend (its outgoing mail): the stand-in server "sends" a mail by appending one line
// to a log file, so a test or a person can read the code or password it carries.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** One mail per line: time, address, subject and body separated by tabs (tabs and line breaks in them become spaces). */
public class MailLog {
    final Path path;

    public MailLog(Path path) {
        this.path = path;
    }

    public synchronized void send(String to, String subject, String body) {
        String line = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                + "\t" + flat(to) + "\t" + flat(subject) + "\t" + flat(body) + "\n";
        try {
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            Files.write(path, line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException("mail log " + path + ": " + e.getMessage(), e);
        }
    }

    private static String flat(String s) {
        return s == null ? "" : s.replaceAll("[\t\r\n]+", " ");
    }
}
