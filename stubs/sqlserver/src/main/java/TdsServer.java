// Stand-in for the company's Microsoft SQL Server: a small TDS 7.1 front end that the real jTDS driver connects to.
// It accepts any login, answers jTDS's session set-up itself, and hands every statement to PostgreSQL, where each
// stored procedure the app runs is a function (schema.sql). EXEC [dbo].[Name] @P = v, ... becomes
// SELECT * FROM "name"("p" => 'v', ...); rows come back as TDS tokens, PostgreSQL errors as SQL Server errors.
// Usage: java -cp classes:postgresql.jar TdsServer PORT JDBC_URL USER

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

public class TdsServer {
    static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};
    static final LocalDate EPOCH = LocalDate.of(1900, 1, 1);
    static String url, user;
    static final LinkedBlockingDeque<Connection> POOL = new LinkedBlockingDeque<>();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        url = args[1];
        user = args[2];
        try (ServerSocket server = new ServerSocket(port, 200, InetAddress.getLoopbackAddress())) {
            System.out.println("TDS stand-in listening on 127.0.0.1:" + port);
            while (true) {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s));
                t.setDaemon(true);
                t.start();
            }
        }
    }

    static Connection borrow() throws SQLException {
        Connection c = POOL.pollFirst();
        if (c != null && c.isValid(2)) return c;
        c = DriverManager.getConnection(url, user, "");
        c.setAutoCommit(true);
        return c;
    }

    static void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int[] type = new int[1];
                byte[] msg = readMessage(in, type);
                if (msg == null) return;
                Tokens reply = new Tokens();
                switch (type[0]) {
                    case 0x10: login(reply, msg); break;
                    case 0x01: batch(reply, new String(msg, StandardCharsets.UTF_16LE)); break;
                    case 0x06: reply.done(0x20, 0); break;
                    // Any other request type gets an error, whereas SQL Server also carries out
                    // other kinds of request, such as remote procedure calls.
                    default: reply.error("Request type " + type[0] + " is not supported by the stand-in"); break;
                }
                send(out, reply.toByteArray());
            }
        } catch (IOException ignored) {
        }
    }

    static byte[] readMessage(DataInputStream in, int[] type) throws IOException {
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        while (true) {
            byte[] h = new byte[8];
            try {
                in.readFully(h);
            } catch (IOException eof) {
                return null;
            }
            type[0] = h[0] & 0xff;
            int len = ((h[2] & 0xff) << 8) | (h[3] & 0xff);
            byte[] body = new byte[len - 8];
            in.readFully(body);
            msg.write(body);
            if ((h[1] & 0x01) != 0) return msg.toByteArray();
        }
    }

    static void send(OutputStream out, byte[] data) throws IOException {
        int max = 4096 - 8, id = 1;
        for (int off = 0; off < data.length || off == 0; off += max) {
            int n = Math.min(max, data.length - off);
            boolean last = off + n >= data.length;
            byte[] h = {0x04, (byte) (last ? 1 : 0), (byte) ((n + 8) >> 8), (byte) (n + 8), 0, 0, (byte) id++, 0};
            out.write(h);
            out.write(data, off, n);
            if (last) break;
        }
        out.flush();
    }

    // ---------------------------------------------------------------- login

    static void login(Tokens t, byte[] msg) {
        String db = loginString(msg, 8, "master");
        // the session as sys.dm_exec_sessions would show it: workstation, program and the server name asked for
        Connection c = null;
        try {
            c = borrow();
            try (java.sql.PreparedStatement ps = c.prepareStatement(
                    "INSERT INTO sesiones_tds (estacion, aplicacion, servidor) VALUES (?, ?, ?)")) {
                ps.setString(1, loginString(msg, 0, ""));
                ps.setString(2, loginString(msg, 3, ""));
                ps.setString(3, loginString(msg, 4, ""));
                ps.executeUpdate();
            }
            POOL.offerFirst(c);
        } catch (SQLException e) {
            if (c != null) POOL.offerFirst(c);
        }
        // The requested database, or master when none is named, is reported back without any check
        // that it exists; SQL Server fails a login to a database it cannot open.
        t.envChange(1, db, "master");
        Tokens e = new Tokens();
        e.u8(7).u8(5).bytes(COLLATION).u8(0);
        t.u8(0xE3).u16(e.size()).bytes(e.toByteArray());
        t.envChange(4, "4096", "4096");
        Tokens ack = new Tokens();
        ack.u8(1).bytes(new byte[]{0x71, 0x00, 0x00, 0x01}).bvarchar("Microsoft SQL Server").bytes(new byte[]{8, 0, 0, 0});
        t.u8(0xAD).u16(ack.size()).bytes(ack.toByteArray());
        t.done(0, 0);
    }

    /** The n-th offset/length string of LOGIN7 (0 host, 3 application, 4 server, 8 database). */
    static String loginString(byte[] msg, int n, String dflt) {
        if (msg.length < 36 + 4 * (n + 1)) return dflt;
        int off = le16(msg, 36 + 4 * n), len = le16(msg, 36 + 4 * n + 2);
        return len > 0 && off + 2 * len <= msg.length ? new String(msg, off, 2 * len, StandardCharsets.UTF_16LE) : dflt;
    }

    static int le16(byte[] b, int at) {
        return (b[at] & 0xff) | ((b[at + 1] & 0xff) << 8);
    }

    // ---------------------------------------------------------------- batches

    static void batch(Tokens t, String sql) {
        String trimmed = sql.trim();
        String upper = trimmed.toUpperCase(Locale.ROOT);
        if (upper.startsWith("SELECT @@MAX_PRECISION")) {
            t.u8(0x81).u16(1).u16(0).u16(0x0001).u8(0x26).u8(1).bvarchar("");
            t.u8(0xD1).u8(1).u8(38);
            t.done(0x10, 1);
            return;
        }
        // Acknowledged without effect: statements run in autocommit on whichever pooled PostgreSQL
        // connection is free, so there is no transaction to begin, commit or roll back and no SET
        // option is kept, unlike in an SQL Server session.
        if (upper.isEmpty() || upper.startsWith("SET ") || upper.startsWith("IF @@TRANCOUNT") || upper.startsWith("BEGIN TRAN")
                || upper.startsWith("COMMIT") || upper.startsWith("ROLLBACK")) {
            t.done(0, 0);
            return;
        }
        String pg;
        try {
            pg = translate(trimmed);
        } catch (IllegalArgumentException bad) {
            t.error(bad.getMessage());
            return;
        }
        Connection c = null;
        try {
            // One client's batches can land on different PostgreSQL connections, so session state
            // such as temporary tables does not carry from one batch to the next as it does on SQL
            // Server.
            c = borrow();
            try (Statement st = c.createStatement()) {
                // Only the first result is answered; SQL Server sends back every result set and
                // row count the batch produces.
                if (st.execute(pg)) {
                    try (ResultSet rs = st.getResultSet()) {
                        result(t, rs);
                    }
                } else {
                    t.done(0x10, Math.max(0, st.getUpdateCount()));
                }
            }
            POOL.offerFirst(c);
        } catch (SQLException e) {
            if (c != null) POOL.offerFirst(c);
            String m = e instanceof org.postgresql.util.PSQLException && ((org.postgresql.util.PSQLException) e).getServerErrorMessage() != null
                    ? ((org.postgresql.util.PSQLException) e).getServerErrorMessage().getMessage() : e.getMessage();
            t.error(m);
        }
    }

    /** EXEC|EXECUTE [dbo].[Name] @P = v, ... into a PostgreSQL function call with named arguments. */
    static String translate(String sql) {
        String upper = sql.toUpperCase(Locale.ROOT);
        // Statements other than EXEC pass through as written, apart from losing the N prefix of
        // string literals, so T-SQL that PostgreSQL does not understand fails here although SQL
        // Server would run it.
        if (!upper.startsWith("EXEC")) return sql.replaceAll("(?<![A-Za-z0-9_])N'", "'");
        int i = upper.startsWith("EXECUTE") ? 7 : 4;
        StringBuilder name = new StringBuilder();
        i = skipSpace(sql, i);
        while (i < sql.length() && !Character.isWhitespace(sql.charAt(i)) && sql.charAt(i) != ';') name.append(sql.charAt(i++));
        String[] parts = name.toString().replace("[", "").replace("]", "").split("\\.");
        String proc = parts[parts.length - 1].toLowerCase(Locale.ROOT);
        List<String> args = new ArrayList<>();
        while (true) {
            i = skipSpace(sql, i);
            if (i >= sql.length() || sql.charAt(i) == ';') break;
            String param = null;
            if (sql.charAt(i) == '@') {
                int s = ++i;
                while (i < sql.length() && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) i++;
                param = sql.substring(s, i).toLowerCase(Locale.ROOT);
                i = skipSpace(sql, i);
                if (i >= sql.length() || sql.charAt(i) != '=') throw new IllegalArgumentException("Incorrect syntax near '@" + param + "'.");
                i = skipSpace(sql, i + 1);
            }
            StringBuilder v = new StringBuilder();
            if (i < sql.length() && (sql.charAt(i) == '\'' || ((sql.charAt(i) == 'N' || sql.charAt(i) == 'n') && i + 1 < sql.length() && sql.charAt(i + 1) == '\''))) {
                if (sql.charAt(i) != '\'') i++;
                v.append('\'');
                i++;
                while (true) {
                    if (i >= sql.length()) throw new IllegalArgumentException("Unclosed quotation mark after the character string.");
                    char ch = sql.charAt(i++);
                    if (ch == '\'') {
                        if (i < sql.length() && sql.charAt(i) == '\'') { v.append("''"); i++; continue; }
                        break;
                    }
                    v.append(ch);
                }
                v.append('\'');
            } else {
                int s = i;
                while (i < sql.length() && sql.charAt(i) != ',' && sql.charAt(i) != ';' && !Character.isWhitespace(sql.charAt(i))) i++;
                String raw = sql.substring(s, i);
                // An @variable given as a value ends up as quoted text here, where SQL Server
                // would use the variable's value.
                if (raw.equalsIgnoreCase("NULL")) v.append("NULL");
                else if (raw.startsWith("0x") || raw.startsWith("0X")) v.append("'\\x").append(raw.substring(2)).append('\'');
                else v.append('\'').append(raw.replace("'", "''")).append('\'');
            }
            args.add(param == null ? v.toString() : "\"" + param + "\" => " + v);
            i = skipSpace(sql, i);
            if (i < sql.length() && sql.charAt(i) == ',') i++;
        }
        return "SELECT * FROM \"" + proc + "\"(" + String.join(", ", args) + ")";
    }

    static int skipSpace(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        return i;
    }

    // ---------------------------------------------------------------- results

    static void result(Tokens t, ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        if (n == 1 && "void".equals(md.getColumnTypeName(1))) {
            while (rs.next()) { }
            t.done(0, 0);
            return;
        }
        List<Object[]> rows = new ArrayList<>();
        int[] kinds = new int[n];
        for (int c = 0; c < n; c++) kinds[c] = kind(md.getColumnType(c + 1), md.getColumnTypeName(c + 1));
        int[] scale = new int[n];
        boolean[] longText = new boolean[n];
        while (rs.next()) {
            Object[] row = new Object[n];
            for (int c = 0; c < n; c++) {
                Object v;
                switch (kinds[c]) {
                    case DATETIME:
                        v = md.getColumnType(c + 1) == Types.DATE ? (rs.getObject(c + 1, LocalDate.class) == null ? null
                                : rs.getObject(c + 1, LocalDate.class).atStartOfDay()) : rs.getObject(c + 1, LocalDateTime.class);
                        break;
                    case DECIMAL:
                        BigDecimal d = rs.getBigDecimal(c + 1);
                        if (d != null) scale[c] = Math.max(scale[c], Math.max(0, d.scale()));
                        v = d;
                        break;
                    case IMAGE: v = rs.getBytes(c + 1); break;
                    case TEXT:
                        v = rs.getString(c + 1);
                        if (v != null && ((String) v).length() > 4000) longText[c] = true;
                        break;
                    default: v = rs.getObject(c + 1);
                }
                row[c] = v;
            }
            rows.add(row);
        }
        // Column types follow the PostgreSQL JDBC types rather than declared SQL Server types.
        // Small integers go as 4-byte integers, dates as date-times at midnight and every decimal
        // with precision 38 and the largest scale seen in that column. Text goes as one Unicode
        // type, switched to a long-text form once any value in the column passes 4000 characters.
        t.u8(0x81).u16(n);
        for (int c = 0; c < n; c++) {
            t.u16(0).u16(0x0001);
            switch (kinds[c]) {
                case INT4: t.u8(0x26).u8(4); break;
                case INT8: t.u8(0x26).u8(8); break;
                case FLOAT: t.u8(0x6D).u8(8); break;
                case BIT: t.u8(0x68).u8(1); break;
                case DECIMAL: t.u8(0x6A).u8(17).u8(38).u8(Math.min(scale[c], 38)); break;
                case DATETIME: t.u8(0x6F).u8(8); break;
                case IMAGE: t.u8(0x22).i32(Integer.MAX_VALUE).u16(0); break;
                default:
                    if (longText[c]) t.u8(0x63).i32(Integer.MAX_VALUE / 2).bytes(COLLATION).u16(0);
                    else t.u8(0xE7).u16(8000).bytes(COLLATION);
            }
            t.bvarchar(md.getColumnLabel(c + 1));
        }
        for (Object[] row : rows) {
            t.u8(0xD1);
            for (int c = 0; c < n; c++) value(t, kinds[c], scale[c], longText[c], row[c]);
        }
        t.done(0x10, rows.size());
    }

    static final int INT4 = 1, INT8 = 2, FLOAT = 3, BIT = 4, DECIMAL = 5, DATETIME = 6, IMAGE = 7, TEXT = 8;

    static int kind(int sqlType, String typeName) {
        switch (sqlType) {
            case Types.SMALLINT: case Types.INTEGER: case Types.TINYINT: return INT4;
            case Types.BIGINT: return INT8;
            case Types.REAL: case Types.FLOAT: case Types.DOUBLE: return FLOAT;
            case Types.BIT: case Types.BOOLEAN: return BIT;
            case Types.NUMERIC: case Types.DECIMAL: return DECIMAL;
            case Types.DATE: case Types.TIMESTAMP: return DATETIME;
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: return IMAGE;
            default: return TEXT;
        }
    }

    static void value(Tokens t, int kind, int scale, boolean longText, Object v) {
        switch (kind) {
            case INT4:
                if (v == null) t.u8(0); else t.u8(4).i32(((Number) v).intValue());
                break;
            case INT8:
                if (v == null) t.u8(0); else t.u8(8).i64(((Number) v).longValue());
                break;
            case FLOAT:
                if (v == null) t.u8(0); else t.u8(8).i64(Double.doubleToLongBits(((Number) v).doubleValue()));
                break;
            case BIT:
                if (v == null) t.u8(0); else t.u8(1).u8(((Boolean) v) ? 1 : 0);
                break;
            case DECIMAL:
                if (v == null) { t.u8(0); break; }
                BigInteger unscaled = ((BigDecimal) v).setScale(scale, java.math.RoundingMode.HALF_UP).unscaledValue();
                t.u8(17).u8(unscaled.signum() < 0 ? 0 : 1);
                byte[] be = unscaled.abs().toByteArray();
                byte[] le = new byte[16];
                for (int k = 0; k < be.length && k < 16; k++) le[k] = be[be.length - 1 - k];
                t.bytes(le);
                break;
            case DATETIME:
                if (v == null) { t.u8(0); break; }
                LocalDateTime dt = (LocalDateTime) v;
                long days = ChronoUnit.DAYS.between(EPOCH, dt.toLocalDate());
                long nanos = dt.toLocalTime().toNanoOfDay();
                long ticks = Math.round(nanos * 300.0 / 1_000_000_000L);
                if (ticks >= 300L * 86400) { ticks -= 300L * 86400; days++; }
                t.u8(8).i32((int) days).i32((int) ticks);
                break;
            case IMAGE:
                if (v == null) { t.u8(0); break; }
                byte[] b = (byte[]) v;
                t.u8(16).bytes(new byte[16]).bytes(new byte[8]).i32(b.length).bytes(b);
                break;
            default:
                String s = v == null ? null : v.toString();
                byte[] u = s == null ? null : s.getBytes(StandardCharsets.UTF_16LE);
                if (longText) {
                    if (u == null) t.u8(0);
                    else t.u8(16).bytes(new byte[16]).bytes(new byte[8]).i32(u.length).bytes(u);
                } else {
                    if (u == null) t.u16(0xFFFF); else t.u16(u.length).bytes(u);
                }
        }
    }

    // ---------------------------------------------------------------- token writer

    static class Tokens extends ByteArrayOutputStream {
        Tokens u8(int v) { write(v); return this; }
        Tokens u16(int v) { write(v); write(v >> 8); return this; }
        Tokens i32(int v) { u16(v); u16(v >> 16); return this; }
        Tokens i64(long v) { i32((int) v); i32((int) (v >> 32)); return this; }
        Tokens bytes(byte[] b) { write(b, 0, b.length); return this; }
        Tokens bvarchar(String s) { u8(s.length()); return bytes(s.getBytes(StandardCharsets.UTF_16LE)); }
        Tokens usvarchar(String s) { u16(s.length()); return bytes(s.getBytes(StandardCharsets.UTF_16LE)); }

        void envChange(int type, String now, String old) {
            Tokens e = new Tokens();
            e.u8(type).bvarchar(now).bvarchar(old);
            u8(0xE3).u16(e.size()).bytes(e.toByteArray());
        }

        void done(int status, int count) {
            u8(0xFD).u16(status).u16(0xC1).i32(count);
        }

        void error(String message) {
            if (message == null) message = "Error";
            if (message.length() > 2000) message = message.substring(0, 2000);
            Tokens e = new Tokens();
            // Every error carries the same number, state, severity and server name, whereas SQL
            // Server reports each error's own number and severity.
            e.i32(50000).u8(1).u8(16).usvarchar(message).bvarchar("STANDIN").bvarchar("").u16(1);
            u8(0xAA).u16(e.size()).bytes(e.toByteArray());
            done(0x02, 0);
        }
    }
}
