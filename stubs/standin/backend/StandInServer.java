/*
 * Stand-in for the app's backend server, which can't be had (the ApiService, ApiNoVersionService,
 * ApiLongTimeoutService, media and messenger downloads, and the SandboxApiService server list).
 * One small HTTP server on a local port, holding its data in memory, started from seed.json beside
 * this file: one invited user (e-mail, password, invitation code), an open invitation, a package and
 * the catalogues the screens list. It checks logins and tokens, stores what is posted and answers the
 * GET calls from what it holds. JSON field names follow the app's entities (PascalCase; the app reads
 * them case-insensitively); enums travel as the app writes them; dates as "yyyy-MM-dd'T'HH:mm +0000".
 * Start: StandInServer.start(port) in-process, or main(port) from the command line (default 18080).
 */
package standin.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StandInServer {

    public static final int DEFAULT_PORT = 18080;
    /** The app-internal address Fitbit's consent page sends the patient back to; the app's web page closes on it. */
    static final String FITBIT_CALLBACK = "vhp://fitbit/authorized";
    static final String API = "api/V19/";
    private static final int WRONG_PASSWORD_LIMIT = 4;
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm '+0000'", Locale.US).withZone(ZoneOffset.UTC);
    private static final Pattern DATE = Pattern.compile("(\\d{4}-\\d\\d-\\d\\d)(?:[T ](\\d\\d):(\\d\\d)(?::(\\d\\d))?(?:\\.\\d+)?)?\\s*(Z|[+-]\\d\\d:?\\d\\d)?");

    /** One route's work; it reads the call and the store and returns what is sent back. */
    interface Handler { Object handle(Call c) throws IOException; }

    /** A refusal: HTTP status and the error body the app's ResponseHandler / token observer read. */
    static final class Fail extends RuntimeException {
        final int status; final JsonNode body;
        Fail(int status, JsonNode body) { super(String.valueOf(body)); this.status = status; this.body = body; }
    }

    /** A redirect to another address (an outside page sending the user back to the app). */
    static final class Redirect {
        final String to;
        Redirect(String to) { this.to = to; }
    }

    /** A raw answer (file or plain text). */
    static final class Raw {
        final byte[] bytes; final String type;
        Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    /** One request: query, form, JSON body, multipart parts, and the user its token names. */
    final class Call {
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, Raw> parts = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonNode body;
        ObjectNode user;
        String token;
        final HttpExchange x;

        Call(HttpExchange x) { this.x = x; }

        String q(String name) {
            for (Map.Entry<String, List<String>> e : query.entrySet())
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            return "";
        }
        List<String> qs(String name) {
            for (Map.Entry<String, List<String>> e : query.entrySet())
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue().stream().flatMap(v -> java.util.Arrays.stream(v.split(","))).filter(v -> !v.isEmpty()).collect(Collectors.toList());
            return new ArrayList<>();
        }
        int qi(String name) { try { return Integer.parseInt(q(name).trim()); } catch (NumberFormatException e) { return 0; } }
        boolean qb(String name) { return Boolean.parseBoolean(q(name).trim()); }
        String b(String field) { JsonNode v = get(body, field); return v == null || v.isNull() ? "" : v.asText(); }
        ObjectNode data(String name) { return obj(user, "Data").with(name); }
        ArrayNode list(String name) { return obj(user, "Data").withArray(name); }
        ObjectNode profile() { return obj(user, "Profile"); }
    }

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer http;
    private final ObjectNode seed;
    private final Map<String, ObjectNode> sessions = new HashMap<>();
    private final Map<String, Raw> files = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final java.util.Set<String> open = new java.util.HashSet<>();
    private final Map<String, String> fitbitGrants = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** The server the static test settings below change: the one started last. */
    private static volatile StandInServer running;
    private final java.util.concurrent.ExecutorService workers = java.util.concurrent.Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in backend");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(int port) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        try (InputStream seedFile = in != null ? in : Files.newInputStream(Paths.get("stubs/standin/backend/seed.json"))) {
            seed = (ObjectNode) json.readTree(seedFile);
        }
        resolveDates(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(workers);
        http.createContext("/", this::serve);
        routes();
        seedAttachments();
        http.start();
    }

    /** Turns the seed's relative dates ("today", "today+3 10:00", "today-20", "now+3h": the full hour 3 hours on) into dates, so the seed never goes stale. */
    private static void resolveDates(JsonNode n) {
        Pattern relative = Pattern.compile("today([+-]\\d+)?(?: (\\d\\d):(\\d\\d))?"), hours = Pattern.compile("now([+-]\\d+)h");
        for (Map.Entry<String, JsonNode> e : iterable(n.fields())) {
            Matcher m = relative.matcher(e.getValue().asText()), h = hours.matcher(e.getValue().asText());
            if (e.getValue().isTextual() && h.matches())
                ((ObjectNode) n).put(e.getKey(), date((System.currentTimeMillis() / 3_600_000L + Integer.parseInt(h.group(1))) * 3_600_000L));
            else if (e.getValue().isTextual() && m.matches())
                ((ObjectNode) n).put(e.getKey(), date((dayOf(System.currentTimeMillis()) + (m.group(1) == null ? 0 : Integer.parseInt(m.group(1)))) * 86_400_000L
                        + (m.group(2) == null ? 0 : (Integer.parseInt(m.group(2)) * 60L + Integer.parseInt(m.group(3))) * 60_000L)));
            else resolveDates(e.getValue());
        }
        if (n.isArray()) n.forEach(StandInServer::resolveDates);
    }

    /** Waits up to a minute while another test run on this machine holds the port. */
    public static StandInServer start(int port) {
        for (int attempt = 0; ; attempt++) {
            try {
                running = new StandInServer(port);
                return running;
            } catch (java.net.BindException e) {
                if (attempt >= 120) throw new IllegalStateException("stand-in backend did not start on port " + port, e);
                try { Thread.sleep(500); } catch (InterruptedException stop) { throw new IllegalStateException(stop); }
            } catch (IOException e) {
                throw new IllegalStateException("stand-in backend did not start on port " + port, e);
            }
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The mailbox of this address: the code of the last mail sent to it (a password reset), or null. */
    public synchronized String lastMailedCode(String email) {
        ObjectNode user = userBy("Email", email);
        ArrayNode mails = user == null ? null : obj(user, "Data").withArray("Mails");
        return mails == null || mails.size() == 0 ? null : mails.get(mails.size() - 1).path("Code").asText();
    }

    /** For tests: the newest app version the stores offer, as User/GetAppVersion answers it for every white label. */
    public static void setMinimumAppVersion(String version) {
        StandInServer s = running;
        synchronized (s) { for (JsonNode w : s.seed.withArray("WhiteLabels")) ((ObjectNode) w).put("AppVersion", version); }
    }

    /** For tests: the package's state as the app reads it (Active, Expired, PendingSubscription...); an expired package ends today at the latest. */
    public static void setPackageState(String state) {
        StandInServer s = running;
        synchronized (s) {
            ObjectNode pkg = s.seed.with("Package").put("State", state);
            if (state.equals("Expired") && time(pkg.get("ExpirationDate")) > System.currentTimeMillis()) pkg.put("ExpirationDate", now());
        }
    }

    /** For tests: a video appointment of this user with a consultant of the class type, which the consultant started now; returns its id. */
    public static String appointmentStartedNow(String email, String packageOptionType, String classType) {
        StandInServer s = running;
        synchronized (s) {
            ObjectNode user = s.userBy("Email", email), profile = obj(user, "Profile");
            ObjectNode e = s.o("Id", String.valueOf(s.ids.incrementAndGet()), "PackageOptionType", packageOptionType, "ClassType", classType, "StartDate", now(),
                    "Duration", "M45", "IsPhoneCall", false, "Status", "Started", "IsStarted", true, "IsRegistered", true, "Language", "English",
                    "Consultant", first(s.seed.withArray("Consultants"), n -> same(n, "ClassType", classType), null),
                    "PatientName", profile.path("FullName").asText(), "PatientId", profile.path("Id").asText());
            obj(user, "Data").withArray("Appointments").add(e);
            return e.path("Id").asText();
        }
    }

    /** For tests: the seed's time slot of this id starts at the given time instead, its length kept (a test picks the times it books from its own clock). */
    public static void moveSlot(int id, Instant start) {
        StandInServer s = running;
        synchronized (s) {
            ObjectNode slot = (ObjectNode) first(s.seed.withArray("Slots"), n -> n.path("Id").asInt() == id, null);
            long length = time(slot.get("End")) - time(slot.get("Start"));
            slot.put("Start", date(start.toEpochMilli())).put("End", date(start.toEpochMilli() + length));
        }
    }

    /** For tests: no survey counts as offered any more, so the next overview offers the first one not yet done. */
    public static void forgetSurveyOffers() {
        StandInServer s = running;
        synchronized (s) { for (JsonNode u : s.seed.withArray("Users")) obj((ObjectNode) u, "Data").remove("OfferedSurveys"); }
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in backend listening on " + server.baseUrl());
    }

    // ---------------------------------------------------------------------------------------------
    // Routing table: "METHOD path" relative to <base>api/V19/ (or the root for token/mobileservers).
    // ---------------------------------------------------------------------------------------------

    private void on(String method, String path, Handler h) { routes.put(method + " " + path.toLowerCase(Locale.ROOT), h); }

    private void open(String method, String path, Handler h) { on(method, path, h); open.add(method + " " + path.toLowerCase(Locale.ROOT)); }

    private void routes() {
        // Un-versioned: token, server list, file downloads (messenger attachments, food images, photos).
        open("POST", "/token", this::token);
        open("GET", "/mobileservers", c -> json.readTree(seed.withArray("Servers").toString().replace("{base}", baseUrl())));
        open("GET", "/files/*", c -> file(last(c)));
        open("GET", API + "Patient/DownloadMediaDocument", c -> mediaDocument(c.q("id")));
        open("GET", API + "Patient/DownloadMediaDocument/*", c -> mediaDocument(last(c)));
        open("GET", API + "User/GetPhoto", c -> file("photo-" + c.q("id")));
        on("GET", API + "Patient/isAuthorized", c -> new Raw("true".getBytes(StandardCharsets.UTF_8), "application/json"));

        // User, login, registration
        open("GET", API + "User/GetValidAppLink", c -> ((ObjectNode) whiteLabel(c.q("userCompanyPrefix")).deepCopy()).retain("Message", "AppStoreUrl"));
        open("GET", API + "User/GetSupportEmail", c -> o("email", seed.path("Support").path("Email").asText()));
        open("GET", API + "User/GetSupportPhone", c -> o("phone", seed.path("Support").path("Phone").asText()));
        open("GET", API + "User/GetAppVersion", c -> o("appVersion", whiteLabel(c.q("wlprefix")).path("AppVersion").asText()));
        open("POST", API + "User/submitRegistrationStepOne", this::registerStepOne);
        open("POST", API + "User/ResendEmail", this::resetMail);
        open("POST", API + "User/UpdatePassword", this::resetPassword);
        open("GET", API + "Patient/GetPrivacyPolicyForLogin", c -> first(seed.withArray("PrivacyPolicies"), n -> same(n, "Lang", c.q("lang")), seed.withArray("PrivacyPolicies").get(0)));
        on("GET", API + "Patient/GetPrivacyPolicyForLanguage", c -> first(seed.withArray("PrivacyPolicies"), n -> same(n, "Lang", c.q("lang")), seed.withArray("PrivacyPolicies").get(0)));
        on("GET", API + "User/GetTermsAndConditions", c -> seed.get("Terms"));
        on("POST", API + "User/SubmitTermsAndConditions", c -> o("Success", acceptTerms(c, c.qi("termsVersion")), "TermsModel", seed.get("Terms")));
        on("GET", API + "User/getRegistrationStepThree", c -> o("TermsAndConditions", seed.get("Terms"), "Token", tokenEntity(c.token)));
        on("POST", API + "User/submitRegistrationStepTwo", c -> {
            merge(c.profile(), o("FirstName", c.b("firstName"), "LastName", c.b("lastName"), "Email", c.b("email"), "CaregiverName", c.b("caregiverName"),
                    "FullName", c.b("firstName") + " " + c.b("lastName"), "NextRegistrationStep", 3));
            c.user.put("Email", c.b("email"));
            return o("TermsAndConditions", seed.get("Terms"), "Token", tokenEntity(c.token));
        });
        on("GET", API + "Patient/getRegistrationStepFour", this::registrationChoices);
        on("POST", API + "Patient/submitRegistrationStepThree", c -> {
            acceptTerms(c, c.body.path("termsVersion").asInt());
            c.profile().put("NextRegistrationStep", 4);
            return registrationChoices(c);
        });
        on("POST", API + "Patient/submitRegistrationStepFour", c -> {
            ObjectNode r = ((ObjectNode) c.body).deepCopy();
            merge(c.profile(), (ObjectNode) r.deepCopy().without(java.util.Arrays.asList("Weight", "DateOfProcedure", "MainLanguage")));
            c.profile().put("Language", r.path("MainLanguage").asText(c.profile().path("Language").asText())).set("ProcedureDate", r.get("DateOfProcedure"));
            if (r.path("ProcedureId").isTextual()) c.profile().set("ProcedureId", first(seed.withArray("Procedures"), n -> same(n, "Key", r.path("ProcedureId").asText()), null));
            if (r.path("Weight").asDouble() > 0 && c.list("Weights").size() == 0)
                add(c.list("Weights"), "Id", o("Value", r.path("Weight").asDouble(), "SourceType", "Manual", "Date", now()));
            c.profile().put("RegistrationCompleted", true).put("NextRegistrationStep", 0);
            return o("RegistrationCompleted", true);
        });
        on("POST", API + "User/ChangeEmail", this::changeEmail);
        on("GET", API + "User/LoginWasSuccessful", c -> c.profile().put("LastLoginDate", now()).get("LastLoginDate"));
        on("GET", API + "User/ForceLogout", c -> {
            String me = sessionOwner(c.token);
            synchronized (sessions) { sessions.entrySet().removeIf(e -> !e.getKey().equals(c.token) && e.getValue().path("User").asText().equals(me)); }
            return result(true, "Other sessions closed");
        });
        on("GET", API + "User/Logout", c -> { synchronized (sessions) { sessions.remove(c.token); } return result(true, "Logged out"); });
        on("POST", API + "User/UpdateTimeZone", c -> { c.profile().put("TimeZoneId", c.b("TimeZoneId")).put("AutoDetectedTimezone", true); return tokenEntity(c.token); });
        on("GET", API + "User/GetUser", this::userDetails);
        on("PUT", API + "User/UpdatePhoto", c -> {
            files.put("photo-" + c.profile().path("Id").asText(), c.parts.get("photo"));
            c.profile().put("IsPhotoUploaded", true);
            return result(c.parts.containsKey("photo"), "Photo saved");
        });
        on("POST", API + "User/ChangePassword", c -> {
            if (!c.user.path("Password").asText().equals(c.b("Password"))) throw fail(400, null, "The current password is wrong");
            c.user.put("Password", c.b("NewPassword"));
            return result(true, "Password changed");
        });
        on("GET", API + "User/GetImpressumLink", c -> seed.get("ImpressumLink"));
        on("GET", API + "User/GetDeepLinkData", c -> first(seed.withArray("DeepLinks"), n -> same(n.path("data"), "url", c.q("deepLink")), o("data", o("url", c.q("deepLink")), "type", 0)));

        // Settings, patient, package
        on("GET", API + "Patient/GetPatientSettings", this::settings);
        on("POST", API + "Patient/UpdatePatientSettings", c -> {
            merge(c.profile(), (ObjectNode) ((ObjectNode) c.body.deepCopy()).without(java.util.Arrays.asList("FitBitIsLinked", "IsMyzoneLinked", "RegistrationCompleted", "NextRegistrationStep")));
            c.user.put("Email", c.profile().path("Email").asText(c.user.path("Email").asText()));
            c.profile().put("FullName", c.profile().path("FirstName").asText() + " " + c.profile().path("LastName").asText()).put("DetailsModified", true);
            return settings(c);
        });
        on("GET", API + "Patient/GetPatientDetails", this::patient);
        on("POST", API + "Patient/UpdatePatientProcedureDetails", c -> { merge(c.profile(), (ObjectNode) c.body); return patient(c); });
        on("GET", API + "Patient/IsClientDetailsWasModified", c -> {
            boolean modified = c.profile().path("DetailsModified").asBoolean();
            c.profile().put("DetailsModified", false);
            return modified;
        });
        on("GET", API + "Patient/GetPatientPackage", c -> o("Packages", arrOf(packageView(c))));
        on("GET", API + "Patient/GetAdditionalAppointments", c -> filter(seed.with("Package").withArray("AdditionalAppointments"),
                n -> c.qb("includeOtherConsultants") || n.path("OtherConsultantsRoles").size() == 0));
        on("POST", API + "Patient/SendNotificationHowToRestoreSubscriptionAfterTrialPeriod", c -> notice(c, c.profile().path("InformWithSubscriptionRestoredWhenTrialExpired").asBoolean()
                || c.profile().path("InformWithSubscriptionRestoredWhenTrialNotExpired").asBoolean(), "How to restore your subscription"));
        on("POST", API + "Patient/SendNotificationHowToRestoreRecurringSubscription", c -> notice(c, c.profile().path("InformWithRecurringSubscriptionRestoredWhenPeriodExpired").asBoolean()
                || c.profile().path("InformWithRecurringSubscriptionRestoredWhenPeriodNotExpired").asBoolean(), "How to restore your recurring subscription"));
        on("POST", API + "Patient/SendNotificationAboutAuthorizePayment", c -> notice(c, seed.path("Package").path("State").asText().matches("PendingSubscription|PendingAutoRenewal"),
                "Please authorise the payment of your package"));
        on("POST", API + "Patient/SubmitRenewPackageRequest", c -> notice(c, same(seed.path("Package"), "State", "Expired") && seed.path("Package").path("CanRenew").asBoolean(),
                "Your request to renew the package"));

        // Devices: Fitbit, Myzone, pedometer
        on("GET", API + "Patient/RevokeFitBit", c -> { c.profile().put("FitBitIsLinked", false).put("FitbitLinked", false).put("FitbitGranted", false); return o("success", true); });
        on("POST", API + "Patient/UpdateUploadActivities", c -> fitbitUpload(c, c.body.path("UploadActivities").asBoolean(), "UploadFitbitActivites", "FitbitActivityUpload"));
        on("POST", API + "Patient/UpdateUploadFitBitRecords", c -> fitbitUpload(c, c.body.path("UploadWeights").asBoolean(), "UploadFitbitWeights"));
        open("GET", "/fitbit/authorize", this::fitbitGrant);
        on("POST", API + "Patient/ConnectMyzoneAccount", c -> {
            boolean ok = !c.b("Login").isEmpty() && !c.b("Password").isEmpty();
            c.profile().put("IsMyzoneLinked", ok);
            return o("Success", ok, "ErrorsMessage", ok ? null : "Login and password are required");
        });
        on("POST", API + "Patient/DisconnectMyzoneAccount", c -> { c.profile().put("IsMyzoneLinked", false); return result(true, "Disconnected"); });
        on("GET", API + "Patient/GetWeeklyProgressActivities", this::weeklyProgress);
        on("GET", API + "Patient/GetWorkout", c -> {
            List<JsonNode> done = sorted(filter(c.list("Workouts"), n -> time(n.get("Date")) <= endOfDay(c.q("date"))), "Date", true);
            return o("TotalWorkouts", done.size(), "Workout", c.qi("skip") < done.size() ? done.get(c.qi("skip")) : null);
        });
        on("POST", API + "Patient/UploadPedometerData", c -> {
            for (JsonNode s : c.body.path("Steps")) {
                remove(c.list("Steps"), n -> same(n, "DeviceId", c.b("DeviceId")) && time(n.get("StartOfRange")) == time(s.get("StartOfRange")));
                c.list("Steps").add(((ObjectNode) s.deepCopy()).put("DeviceId", c.b("DeviceId")));
            }
            return result(true, c.body.path("Steps").size() + " ranges stored");
        });
        on("GET", API + "Patient/GetLastRecordDateTime", c -> o("DateTime", filter(c.list("Steps"), n -> same(n, "DeviceId", c.q("deviceId"))).stream()
                .map(n -> time(n.get("EndOfRange"))).max(Long::compare).map(StandInServer::date).orElse(null)));
        on("GET", API + "Patient/GetPatientActivities", this::patientActivities);

        // Activities, weight, stats
        on("POST", API + "Patient/SaveActivity", c -> {
            ObjectNode a = ((ObjectNode) c.body.deepCopy());
            remove(c.list("Activities"), n -> same(n, "Id", c.b("Id")));
            long day = dayOf(time(a.get("Date")));
            int minutes = filter(c.list("Activities"), n -> dayOf(time(n.get("Date"))) == day).stream().mapToInt(n -> n.path("Minutes").asInt()).sum();
            boolean exceeded = minutes + a.path("Minutes").asInt() > seed.path("DailyActivityLimitMinutes").asInt(1440);
            if (!exceeded) add(c.list("Activities"), "Id", a.put("Date", date(time(a.get("Date")))));
            return o("IsDailyActivityLimitExceeded", exceeded);
        });
        on("POST", API + "Patient/DeleteActivity", c -> removed(remove(c.list("Activities"), n -> same(n, "Id", c.q("activityId"))), "Activity"));
        on("GET", API + "Patient/GetActivityTracker", this::activityTracker);
        on("GET", API + "Patient/GetPatientWeights", c -> page(c, sorted(c.list("Weights"), "Date", true).stream().map(w -> weightView(c, w)).collect(Collectors.toList())));
        on("POST", API + "Patient/UpdatePatientWeight", c -> {
            String day = date(c.body.hasNonNull("Date") ? time(c.body.get("Date")) : System.currentTimeMillis());
            remove(c.list("Weights"), n -> same(n, "Date", day)); // one weight a date: the records screen's edit sends the record's date
            add(c.list("Weights"), "Id", o("Value", c.body.path("Weight").asDouble(), "SourceType", c.b("SourceType"), "MeasurementType", c.b("MeasurementType"),
                    "Date", day));
            return result(true, "Weight saved");
        });
        on("GET", API + "Patient/GetBMIInfo", this::bmi);
        on("GET", API + "Patient/GetStats", this::stats);
        on("GET", API + "Patient/GetStatsDetail", this::statsDetail);

        // Media library
        on("GET", API + "Patient/GetClientMedia", c -> page(c, sortMedia(c, mediaFor(c))));
        on("GET", API + "Patient/GetClientMediaCount", c -> mediaFor(c).size());
        on("GET", API + "Patient/GetFocusTags", c -> page(c, filter(seed.withArray("MediaTags"), n -> n.path("Type").asText().startsWith("FocusTag") && same(n, "MediaType", mediaType(c, "mediaType")) && inFolder(c, n, "FocusIds"))));
        on("GET", API + "Patient/GetMealTags", c -> page(c, filter(seed.withArray("MediaTags"), n -> same(n, "Type", "MealTag") && same(n, "MediaType", mediaType(c, "mediaType")) && inFolder(c, n, "MealIds"))));
        on("GET", API + "Patient/GetMoodTag", c -> first(seed.withArray("MediaTags"), n -> same(n, "Lever", "Mood"), null));
        on("GET", API + "Patient/GetStressTag", c -> first(seed.withArray("MediaTags"), n -> same(n, "Lever", "Stress"), null));
        // RecipeFragment asks by the library item's id (MediaItemEntity.id); the recipe is the item's FoodId.
        on("GET", API + "Patient/GetRecipeEntity", c -> {
            JsonNode item = first(seed.withArray("Media"), n -> same(n, "Type", "Recipe") && same(n, "Id", c.q("recipeId")), null);
            String id = item != null ? item.path("FoodId").asText() : c.q("recipeId");
            return need(first(seed.withArray("Recipes"), n -> same(n, "Id", id), null), "recipe");
        });
        on("GET", API + "Patient/GetRecipeItem", c -> mediaView(c, need(first(seed.withArray("Media"), n -> same(n, "Type", "Recipe") && same(n, "FoodId", c.q("recipeId")), null), "recipe")));
        on("GET", API + "Patient/HasAccessToSelectedMediaLibraryCategory", c -> {
            JsonNode rule = first(seed.withArray("CategoryAccess"), n -> same(n, "MediaType", mediaType(c, "categoryType")), null);
            boolean access = rule == null || c.data("CompletedSurveys").has(rule.path("SurveyId").asText());
            return o("HasAccess", access, "SurveyIdToComplete", access ? null : rule.get("SurveyId"));
        });
        on("POST", API + "Patient/IncreasePdfViewsCount", c -> { viewed(c.q("pdfId")); return result(true, "Counted"); });
        on("POST", API + "Patient/SendViewedVideosStatistic", c -> { viewed(c.q("videoId")); return record(c, "VideoStatistics", "Viewed"); });
        on("POST", API + "Patient/SendViewedFitnessVideosStatistic", c -> record(c, "VideoStatistics", "Concierge"));
        on("POST", API + "Patient/SendViewedVideosStatisticToSalesforce", c -> record(c, "VideoStatistics", "Salesforce"));
        on("POST", API + "Patient/MarkVideoAsWatched", c -> { c.data("Watched").put(c.b("videoId"), now()); return result(true, "Watched"); });
        on("DELETE", API + "Patient/DeleteMediaFromLibrary", c -> {
            JsonNode item = first(seed.withArray("Media"), n -> same(n, "Id", c.q("Id")), null);
            boolean removable = item != null && item.path("IsRemovable").asBoolean();
            if (removable) c.data("HiddenMedia").put(c.q("Id"), now());
            return result(removable, removable ? "Removed" : "This item can't be removed");
        });
        on("POST", API + "Patient/AddMediaToFavourite", c -> { c.data("FavouriteMedia").put(c.b("Id"), c.b("ItemType")); return result(true, "Added"); });
        on("DELETE", API + "Patient/DeleteMediaFromFavourite", c -> removed(c.data("FavouriteMedia").remove(c.q("Id")) != null, "Favourite"));
        on("GET", API + "Patient/GetLanguages", c -> o("Languages", seed.withArray("Languages")));
        on("GET", API + "Patient/GetOwerViewVideoInstructions", c -> seed.get("VideoInstructions"));
        on("GET", API + "Patient/GetMyAppointmentsCount", c -> {
            long phone = filter(c.list("Appointments"), n -> n.path("IsPhoneCall").asBoolean()).size();
            long video = c.list("Appointments").size() - phone;
            return o("PhoneAppointmentsCount", phone, "VideoAppointmentsCount", video, "HasPhoneAppointments", phone > 0, "HasVideoAppointments", video > 0,
                    "PhoneAppointmentsFilterIsVisible", phone > 0, "VideoAppointmentsFilterIsVisible", video > 0);
        });

        // Food diary
        on("GET", API + "Patient/SearchFoodInCatalogAutoComplete", c -> arr(catalogFoods(c).stream().filter(f -> has(f, "FoodName", c.q("searchQuery")))
                .map(f -> f.get("FoodName")).limit(10).collect(Collectors.toList())));
        on("GET", API + "Patient/SearchFoodInCatalog", c -> page(c, marked(c, filter(catalogFoods(c), f -> c.q("searchQuery").matches("[0-9]+")
                ? same(f, "Barcode", c.q("searchQuery")) : has(f, "FoodName", c.q("searchQuery"))))));
        on("GET", API + "Patient/SearchInRecipes", c -> page(c, marked(c, filter(recipeFoods(), f -> has(f, "FoodName", c.q("searchPhrase"))
                && (c.q("recipeId").isEmpty() || same(f, "FoodId", c.q("recipeId")))))));
        on("GET", API + "Patient/GetRecentFoodList", c -> page(c, marked(c, recentFoods(c))));
        on("GET", API + "Patient/SearchFoodInRecent", c -> page(c, marked(c, filter(recentFoods(c), f -> has(f, "FoodName", c.q("searchQuery"))))));
        on("GET", API + "Patient/GetFrequentFoodList", c -> page(c, marked(c, frequentFoods(c))));
        on("GET", API + "Patient/SearchFoodInFrequent", c -> page(c, marked(c, filter(frequentFoods(c), f -> has(f, "FoodName", c.q("searchQuery"))))));
        on("GET", API + "Patient/GetFavoriteFoodList", c -> page(c, marked(c, items(c.list("FavoriteFoods")))));
        on("GET", API + "Patient/SearchFoodInFavorites", c -> page(c, marked(c, filter(c.list("FavoriteFoods"), f -> has(f, "FoodName", c.q("searchQuery"))))));
        on("GET", API + "Patient/GetCustomEntriesList", c -> page(c, marked(c, items(c.list("CustomFoods")))));
        on("GET", API + "Patient/SearchFoodInCustomEntries", c -> page(c, marked(c, filter(c.list("CustomFoods"), f -> has(f, "FoodName", c.q("searchQuery"))))));
        on("GET", API + "Patient/GetFoodDetails", c -> {
            JsonNode planned = c.qi("interactiveMealPlanFoodId") > 0 ? plannerFood(c.q("interactiveMealPlanFoodId")) : null;
            String id = planned != null ? planned.path("FoodId").asText() : c.q("foodId");
            return marked(c, java.util.Arrays.asList(need(first(allFoods(c), f -> same(f, "FoodId", id), null), "food"))).get(0);
        });
        on("GET", API + "Patient/GetFoodDetailsByName", c -> marked(c, java.util.Arrays.asList(need(first(allFoods(c), f -> same(f, "FoodName", c.q("searchQuery")),
                first(allFoods(c), f -> has(f, "FoodName", c.q("searchQuery")), null)), "food"))).get(0));
        on("GET", API + "Patient/GetLoggedFoodEntryById", c -> {
            JsonNode logged = need(first(c.list("FoodLog"), n -> same(n, "LoggedFoodId", c.q("loggedFoodId")), null), "food entry");
            // the food as one serving, with the servings logged beside it
            ObjectNode food = ((ObjectNode) logged.deepCopy()).put("Calories", logged.path("BaseCalories").asDouble());
            return o("FoodEntry", food, "LoggedFoodId", logged.get("LoggedFoodId"), "Servings", logged.get("Servings"), "Meal", logged.get("Meal"));
        });
        on("POST", API + "Patient/AddNewCustomFood", c -> saveCustomFood(c, null));
        on("PATCH", API + "Patient/EditCustomFoodEntry", c -> saveCustomFood(c, food(c.parts).path("FoodId").asText()));
        on("DELETE", API + "Patient/DeleteCustomFood", c -> removed(remove(c.list("CustomFoods"), n -> same(n, "FoodId", c.q("foodId"))), "Custom food"));
        on("POST", API + "Patient/AddFoodToEating", c -> {
            JsonNode f = need(first(allFoods(c), n -> c.body.path("FoodId").asInt() > 0 ? same(n, "FoodId", c.b("FoodId"))
                    : same(n, "NutritionixId", c.b("NutritionixId")) || same(n, "FoodName", c.b("FoodName")), null), "food");
            logFood(c, f, c.body.path("Servings").asDouble(1), c.b("Meal"), time(c.body.get("Date")), 0);
            return result(true, "Food added");
        });
        on("PATCH", API + "Patient/EditFoodEntry", c -> {
            ObjectNode logged = (ObjectNode) need(first(c.list("FoodLog"), n -> same(n, "LoggedFoodId", c.q("loggedFoodId")), null), "food entry");
            double servings = c.body.path("Servings").asDouble(logged.path("Servings").asDouble());
            logged.put("Calories", logged.path("BaseCalories").asDouble() * servings).put("Servings", servings).put("Meal", c.b("Meal").isEmpty() ? logged.path("Meal").asText() : c.b("Meal"));
            return result(true, "Food entry changed");
        });
        on("DELETE", API + "Patient/DeleteFoodEntry", c -> removed(remove(c.list("FoodLog"), n -> same(n, "LoggedFoodId", c.q("loggedFoodId"))), "Food entry"));
        on("POST", API + "Patient/AddFoodToFavorite", c -> {
            JsonNode f = first(allFoods(c), n -> c.body.path("FoodId").asInt() > 0 ? same(n, "FoodId", c.b("FoodId")) : same(n, "NutritionixId", c.b("NutritionixId")) || same(n, "FoodName", c.b("FoodName")), null);
            c.list("FavoriteFoods").add(f != null ? f.deepCopy() : ((ObjectNode) c.body.deepCopy()));
            return result(true, "Added to favorites");
        });
        on("DELETE", API + "Patient/DeleteFoodFromFavorite", c -> removed(remove(c.list("FavoriteFoods"), n -> c.qi("foodId") > 0 ? same(n, "FoodId", c.q("foodId"))
                : same(n, "NutritionixId", c.q("nutritionixId")) && same(n, "FoodName", c.q("FoodName"))), "Favorite food"));
        on("GET", API + "Patient/GetFoodDiary", this::foodDiary);
        on("POST", API + "Patient/AddFluid", c -> add(c.list("Fluids"), "FluidId", ((ObjectNode) c.body.deepCopy())));
        on("POST", API + "Patient/UpdateFluid", c -> {
            remove(c.list("Fluids"), n -> same(n, "FluidId", c.b("FluidId")));
            return add(c.list("Fluids"), "FluidId", ((ObjectNode) c.body.deepCopy()));
        });
        on("GET", API + "Patient/DeleteFluid", c -> removed(remove(c.list("Fluids"), n -> same(n, "FluidId", c.q("id"))), "Fluid"));

        // Meal planner
        on("GET", API + "Patient/GetMealPlanner", c -> currentPlanner(c));
        on("GET", API + "Patient/GetMealPlannerById", c -> need(first(seed.withArray("MealPlanners"), n -> same(n, "Id", c.q("mealPlannerId")), null), "meal planner"));
        on("GET", API + "Patient/GetAddedFood", c -> arr(items(planner(c.q("mealPlannerId")).withArray("InteractiveMealPlanFoods")).stream()
                .map(f -> o("Id", f.get("Id"), "IsAdded", first(c.list("FoodLog"), n -> same(n, "MealPlannerFoodId", f.path("Id").asText())
                        && dayOf(time(n.get("Date"))) == dayOf(time(c.q("date"))), null) != null)).collect(Collectors.toList())));
        on("POST", API + "Patient/AddAllFood", c -> {
            for (JsonNode p : planner(c.q("mealPlannerId")).withArray("InteractiveMealPlanFoods")) {
                JsonNode f = first(allFoods(c), n -> same(n, "FoodId", p.path("FoodId").asText()), null);
                if (f != null) logFood(c, f, 1, p.path("MealType").asText(), time(c.q("date")), p.path("Id").asInt());
            }
            return result(true, "Meal plan added to the diary");
        });
        on("POST", API + "Patient/SetPlanForToday", c -> { c.profile().put("MealPlannerId", planner(c.q("mealPlannerId")).path("Id").asInt()); return result(true, "Plan set"); });
        on("POST", API + "Patient/SwitchMealPlanner", c -> {
            ArrayNode all = seed.withArray("MealPlanners");
            int at = items(all).indexOf(planner(c.q("currentMealPlannerId")));
            c.profile().put("MealPlannerId", all.get((at + 1) % all.size()).path("Id").asInt());
            return result(true, "Plan switched");
        });
        on("GET", API + "Patient/GetMealPlannerImageLink", c -> seed.get("MealPlannerImageLink"));

        // Appointments, calendar, video calls, chat
        on("GET", API + "Patient/GetPatientCalendarEvents", c -> arr(events(c, c.qb("availableNeed")).stream()
                .filter(e -> time(e.get("StartDate")) >= time(c.q("start")) && time(e.get("StartDate")) <= endOfDay(c.q("end"))).collect(Collectors.toList())));
        on("GET", API + "Patient/GetPatientUpcomingEvents", c -> page(c, filter(arr(events(c, c.qb("availableNeed"))),
                e -> time(e.get("StartDate")) + 3600_000L >= System.currentTimeMillis() && !e.path("Status").asText().startsWith("Canceled"))));
        on("GET", API + "Patient/GetAppointment", c -> need(first(arr(events(c, true)), e -> same(e, "Id", c.q("appointmentId")), null), "appointment"));
        on("GET", API + "Patient/CancelAppointment", c -> {
            ObjectNode e = booked(c, c.q("appointmentId"));
            if (c.qb("isGroupClass")) slot(e.path("GroupClassId").asText()).put("AvailableSpots", slot(e.path("GroupClassId").asText()).path("AvailableSpots").asInt() + 1);
            return timed(e.put("Status", "CanceledByPatient"));
        });
        on("POST", API + "Patient/BookAppointment", this::book);
        on("POST", API + "Patient/RescheduleAppointment", c -> {
            ObjectNode e = booked(c, c.b("Id"));
            freeSlot(c, time(c.body.get("StartDate")), e);
            return timed(e.put("StartDate", date(time(c.body.get("StartDate")))).set("Consultant", consultant(c.b("ConsultantId"))));
        });
        on("POST", API + "Patient/EditAppointmentV2", c -> {
            ObjectNode e = booked(c, c.b("Id"));
            return timed(e.put("IsPhoneCall", c.body.path("IsPhoneCall").asBoolean()).put("ContactPhoneNumber", c.b("ContactPhoneNumber")).put("Language", c.b("Language").isEmpty() ? e.path("Language").asText() : c.b("Language")));
        });
        on("GET", API + "Patient/GetAppointmentScheduler", c -> o("PrimaryPhoneNumber", c.profile().path("MobilePhoneNumber").asText(), "AvailableAppointments", seed.withArray("AppointmentTypes"),
                "Countries", seed.withArray("Countries"), "AvailableOtherConsultants", filter(seed.withArray("Consultants"), n -> same(n, "ClassType", "OTHER")),
                "IsAvailableDuringTrialPeriod", true));
        on("POST", API + "Patient/GetScheduleCalendar", c -> {
            ArrayNode days = json.createArrayNode();
            for (JsonNode range : c.body.path("DateRanges"))
                days.add(o("DateRange", range, "Consultants", slotConsultants(c, freeSlots(c, c.b("AppointmentType"), time(range.get("Start")), time(range.get("End"))))));
            return o("Consultants", filter(seed.withArray("Consultants"), n -> same(n, "ClassType", c.b("AppointmentType"))), "Days", days, "ClientLanguages", clientLanguages(c));
        });
        on("POST", API + "Patient/GetRescheduleCalendar", c -> {
            ObjectNode e = booked(c, c.b("BookedAppointmentId"));
            String classType = e.path("ClassType").asText();
            return o("Consultants", filter(seed.withArray("Consultants"), n -> same(n, "ClassType", classType)),
                    "TimeSlots", timeSlots(freeSlots(c, classType, time(c.body.get("Start")), time(c.body.get("End")))), "ClientLanguages", clientLanguages(c));
        });
        on("POST", API + "Patient/GetScheduleCalendarExtended", c -> o("Consultants", filter(seed.withArray("Consultants"), n -> same(n, "ClassType", c.b("AppointmentType"))),
                "TimeSlots", timeSlots(freeSlots(c, c.b("AppointmentType"), time(c.body.get("Start")), time(c.body.get("End")))), "ClientLanguages", clientLanguages(c)));
        on("GET", API + "Patient/ConnectToAppointment", c -> stream(c, c.q("appointmentId")));
        on("GET", API + "Patient/ConnectToGroupClass", c -> stream(c, c.q("groupClassId")));
        on("GET", API + "Patient/CompleteAppointment", c -> { booked(c, c.q("appointmentId")).put("Status", "Completed").put("IsEnded", true); return result(true, "Completed"); });
        on("GET", API + "Patient/CompleteBookedGroupClass", c -> { booked(c, c.q("groupClassId")).put("Status", "Completed").put("IsEnded", true); return result(true, "Completed"); });
        on("POST", API + "Patient/RegisterConnection", c -> {
            ObjectNode e = booked(c, c.b("ClassId"));
            e.put("ConnectionsCount", e.path("ConnectionsCount").asInt() + 1).put("ConnectionId", c.b("ConnectionId"));
            return result(true, "Connection registered");
        });
        on("GET", API + "User/GetChatAppointmentMessages", c -> filter(c.list("ChatMessages"), n -> same(n, "AppointmentId", c.q("appointmentId"))));
        on("POST", API + "User/SaveChatAppointmentMessage", c -> add(c.list("ChatMessages"), "Id", o("AppointmentId", c.b("AppointmentId"), "Message", c.b("Message"),
                "IsGroupClass", c.body.path("IsGroupClass").asBoolean(), "Role", "Patient", "DateUtc", now(), "UserId", c.profile().path("Id").asText(),
                "UserName", c.profile().path("FullName").asText(), "IsMessageOwner", true, "FromConsultant", false, "UserPhotoAllowed", true)));

        // Messenger
        on("GET", API + "Patient/GetDialogs", c -> {
            List<JsonNode> all = items(c.list("Dialogs"));
            List<JsonNode> shown = all.stream().filter(d -> !c.qb("onlyFavorites") || d.path("IsFavorite").asBoolean())
                    .filter(d -> has(d, "Subject", c.q("searchPhrase")) || has(d, "Body", c.q("searchPhrase")))
                    .sorted(Comparator.comparingLong((JsonNode d) -> time(d.get("UtcDate"))).reversed()).collect(Collectors.toList());
            return o("Dialogs", arr(items(page(c, shown)).stream().map(d -> (JsonNode) ((ObjectNode) d.deepCopy()).without("Messages")).collect(Collectors.toList())),
                    "FavoriteDialogsCount", all.stream().filter(d -> d.path("IsFavorite").asBoolean()).count(), "TotalDialogsCount", all.size());
        });
        on("POST", API + "Patient/ChangeDialogFavoriteState", c -> { dialog(c, c.b("DialogId")).put("IsFavorite", c.body.path("IsFavorite").asBoolean()); return result(true, "Saved"); });
        on("GET", API + "Patient/GetDialog", c -> {
            ObjectNode d = dialog(c, c.q("dialogId")).put("IsNew", false);
            return o("Id", d.get("Id"), "Subject", d.get("Subject"), "IsGroupEmail", d.path("IsGroupEmail").asBoolean(), "HasAccessToAnswer", true,
                    "Messages", page(c, sorted(d.withArray("Messages"), "UtcDate", true)));
        });
        on("GET", API + "Patient/GetMessengerAttachments", c -> need(first(items(c.list("Dialogs")).stream().filter(d -> d.path("IsGroupEmail").asBoolean() == c.qb("isGroupEmail"))
                .flatMap(d -> items(array(d.path("Messages"))).stream()).collect(Collectors.toList()), m -> same(m, "Id", c.q("id")), null), "message").path("Attachments"));
        on("POST", API + "Patient/SendNewMessage", c -> message(c, dialog(c, c.b("ConversationId")), c.b("Body")));
        on("POST", API + "Patient/SendQuestion", c -> {
            ObjectNode d = add(c.list("Dialogs"), "Id", o("Subject", c.b("Subject"), "Body", c.b("Body"), "Role", c.b("TargetUserType"), "OtherRoleId", c.body.get("OtherRoleId"),
                    "IsGroupEmail", false, "IsFavorite", false, "IsNew", false, "UtcDate", now()));
            message(c, d, c.b("Body"));
            return result(true, "Question sent");
        });
        on("GET", API + "Patient/GetTargetUserTypesForQuestion", c -> seed.withArray("TargetUserTypes"));
        on("POST", API + "Patient/UploadAttachment", c -> {
            Raw f = c.parts.values().stream().filter(p -> !p.type.contains("json")).findFirst().orElse(new Raw(new byte[0], "application/octet-stream"));
            String name = c.fileNames.values().stream().filter(n -> !n.isEmpty()).findFirst().orElse("attachment");
            ObjectNode a = add(c.list("Attachments"), "Id", o("Name", name, "Type", jsonPart(c.parts.get("attachmentJson")).path("Type").asText(),
                    "Extension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : ""));
            files.put("attachment-" + a.path("Id").asText(), f);
            a.put("Url", baseUrl() + "files/attachment-" + a.path("Id").asText()).put("PreviewUrl", a.path("Url").asText());
            return a.path("Id").asInt();
        });
        on("POST", API + "Patient/DeleteAttachments", c -> {
            boolean any = false;
            for (JsonNode id : c.body.path("AttachmentIds")) {
                any |= remove(c.list("Attachments"), n -> same(n, "Id", id.asText()));
                files.remove("attachment-" + id.asText());
            }
            return removed(any, "Attachment");
        });

        // Levers, goals, phase, tips
        on("GET", API + "Patient/GetLevers", c -> arr(items(seed.withArray("Levers")).stream().map(l -> leverView(c, l)).collect(Collectors.toList())));
        on("POST", API + "Patient/UpdatePrimaryLevers", c -> { c.data("Levers").set("Primary", c.body); return result(true, "Primary levers saved"); });
        on("GET", API + "Patient/GetLever", c -> leverTracking(c, need(first(seed.withArray("Levers"), l -> same(l, "Type", c.q("type")), null), "lever"), c.q("date")));
        on("GET", API + "Patient/GetLeversDataByDate", c -> arr(items(seed.withArray("Levers")).stream().map(l -> leverTracking(c, l, c.q("date"))).collect(Collectors.toList())));
        on("POST", API + "Patient/AddOrUpdateLeverQuestionAnswers", c -> {
            ArrayNode answers = json.createArrayNode();
            for (JsonNode a : c.body.path("Answers")) answers.add(((ObjectNode) a.deepCopy()).put("AnswerId", a.path("AnswerId").asInt(0) > 0 ? a.path("AnswerId").asInt() : ids.incrementAndGet()));
            c.data("LeverAnswers").set(day(time(c.b("Date"))) + "/" + c.b("QuestionId"), answers);
            return answers;
        });
        on("GET", API + "Patient/GetLifetimeLeverProgress", c -> {
            ArrayNode levers = arr(items(seed.withArray("Levers")).stream().map(l -> o("Name", l.get("Name"), "Order", l.get("DefaultOrder"), "Type", l.get("Type"),
                    "IsPrimary", leverView(c, l).path("IsPrimary").asBoolean(), "Progress", leverProgress(c, l))).collect(Collectors.toList()));
            return o("Levers", levers, "TotalScore", (int) items(levers).stream().mapToInt(l -> l.path("Progress").asInt()).average().orElse(0));
        });
        on("GET", API + "Patient/GetTipOfTheDay", c -> seed.withArray("Tips").get((int) (dayOf(System.currentTimeMillis()) % seed.withArray("Tips").size())));
        on("GET", API + "Patient/GetCurrentPhase", c -> phase(c));
        on("POST", API + "Patient/RestartPhase", c -> {
            JsonNode p = first(seed.withArray("Phases"), n -> same(n, "Type", c.q("phaseType")), seed.withArray("Phases").get(0));
            c.data("Phase").put("Type", p.path("Type").asText()).put("StartDate", now()).put("EndDate", date(System.currentTimeMillis() + p.path("Days").asLong() * 86_400_000L));
            return result(true, "Phase restarted");
        });
        on("GET", API + "Patient/GetGoals", this::phaseGoals);
        on("POST", API + "Patient/UpdateGoal", c -> { c.data("PhaseTracking").set(day(time(c.body.get("Date"))) + "/" + c.b("GoalType"), c.body); return result(true, "Goal tracked"); });
        on("GET", API + "Patient/GetLifetimeGoalProgress", c -> {
            ArrayNode goals = arr(items(activeGoals(c)).stream().map(g -> o("Name", g.get("ShortName"), "Progress", goalProgress(c, g, 0), "Order", g.get("Order"), "Type", g.get("Type"),
                    "StartDate", g.get("StartDate"))).collect(Collectors.toList()));
            return o("ProfilingGoals", goals, "DaysEatingRightGoals", json.createArrayNode(), "DaysFeelingWellGoals", json.createArrayNode(),
                    "FriendlyDaysThisWeekGoals", json.createArrayNode(), "MandatoryFoodsEatenGoals", json.createArrayNode(), "TotalGoalsCount", goals.size());
        });
        on("GET", API + "Patient/GetDefaultProfilingGoal", c -> need(first(seed.withArray("Goals"), g -> same(g, "GoalId", c.q("goalId")), null), "goal"));
        on("GET", API + "Patient/GetAllProfilingGoalsByType", c -> {
            boolean firstTime = !c.data("GoalTypesOpened").has(c.q("goalType"));
            c.data("GoalTypesOpened").put(c.q("goalType"), now());
            ArrayNode goals = arr(filter(seed.withArray("Goals"), g -> same(g, "Type", c.q("goalType"))).stream()
                    .map(g -> ((ObjectNode) g.deepCopy()).put("Status", activeGoal(c, g.path("GoalId").asText()) != null ? "Active" : "Inactive")).collect(Collectors.toList()));
            // Every list ends with the entry that opens the custom goal editor (the app's ProfilingGoal.CREATE_NEW_GOAL).
            return o("IsOpenedFirstTime", firstTime, "Goals", goals.add(o("GoalId", -10001, "Order", 999, "ShortName", "Create your own goal", "Status", "Inactive")));
        });
        on("GET", API + "Patient/GetActiveProfilingGoal", c -> need(activeGoal(c, c.q("goalId")), "active goal"));
        on("GET", API + "Patient/GetActiveProfilingGoals", c -> {
            Map<String, List<JsonNode>> byType = items(activeGoals(c)).stream().collect(Collectors.groupingBy(g -> g.path("Type").asText(), LinkedHashMap::new, Collectors.toList()));
            return arr(byType.entrySet().stream().map(e -> o("GoalType", e.getKey(), "GoalTypeName", e.getValue().get(0).get("GoalTypeName"), "Order", e.getValue().get(0).get("Order"),
                    "HasTrack", e.getValue().stream().anyMatch(g -> c.data("GoalTracking").has(g.path("GoalId").asText())),
                    "ActiveGoals", arr(e.getValue().stream().map(g -> o("GoalId", g.get("GoalId"), "ClientGoalConfigurationId", g.path("GoalId").asText(), "Order", g.get("Order"),
                            "Name", g.get("ShortName"), "StartDate", g.get("StartDate"))).collect(Collectors.toList())))).collect(Collectors.toList()));
        });
        on("POST", API + "Patient/ActivateNewProfilingGoal", c -> {
            JsonNode g = need(first(seed.withArray("Goals"), n -> same(n, "GoalId", c.b("GoalId")), null), "goal");
            saveGoal(c, ((ObjectNode) g.deepCopy()).put("CreationType", "Default"), c.body.path("Parameters"));
            return result(true, "Goal activated");
        });
        on("POST", API + "Patient/UpdateActiveProfilingGoal", c -> {
            ObjectNode g = (ObjectNode) need(activeGoal(c, c.b("GoalId")), "active goal");
            if (!c.b("Title").isEmpty()) g.put("ShortName", c.b("Title"));
            if (!c.b("Statement").isEmpty()) g.put("Statement", c.b("Statement"));
            return saveGoal(c, g, c.body.path("Parameters")).path("GoalId").asInt();
        });
        on("POST", API + "Patient/DeactivateProfilingGoal", c -> removed(remove(activeGoals(c), g -> same(g, "GoalId", c.q("goalId"))), "Active goal"));
        on("GET", API + "Patient/GetCustomGoalDraft", c -> seed.get("CustomGoalDraft"));
        on("POST", API + "Patient/CreateCustomGoal", c -> {
            ObjectNode g = ((ObjectNode) seed.get("CustomGoalDraft").deepCopy()).put("GoalId", ids.incrementAndGet()).put("ShortName", c.b("Title"))
                    .put("Statement", c.b("Statement")).put("CreationType", "Custom").put("ConfigurationType", "Custom");
            saveGoal(c, g, c.body.path("Parameters"));
            return result(true, "Goal created");
        });
        on("POST", API + "Patient/TrackMyGoal", c -> { c.data("GoalTracking").with(c.b("GoalId")).put(c.b("WeekStartDate").substring(0, Math.min(10, c.b("WeekStartDate").length())), c.body.path("TrackedValue").asInt()); return result(true, "Tracked"); });
        on("POST", API + "Patient/MarkClientGoalConfigurationAsViewed", c -> { ((ObjectNode) need(activeGoal(c, c.q("goalId")), "active goal")).put("ConfigurationIsViewed", true); return result(true, "Viewed"); });
        on("GET", API + "Patient/GetGoalsOverview", c -> arr(items(activeGoals(c)).stream().filter(g -> c.qi("goalId") <= 0 || same(g, "GoalId", c.q("goalId")))
                .map(g -> goalOverview(c, g, c.q("weekStartDate"))).collect(Collectors.toList())));
        on("GET", API + "Patient/GetGoalsForOverviewPage", c -> o("ProfilingGoals", arr(items(activeGoals(c)).stream().map(g -> goalOverview(c, g, day(weekStart(System.currentTimeMillis()))))
                .collect(Collectors.toList())), "ProgressToProcedureGoal", o("Progress", procedureProgress(c), "ShortName", seed.path("ProcedureGoalName").asText())));

        // Surveys, health background, procedure
        on("GET", API + "Patient/GetSurveysForClient", c -> arr(items(seed.withArray("Surveys")).stream().map(s -> {
            JsonNode done = c.data("CompletedSurveys").get(s.path("Id").asText());
            return ((ObjectNode) ((ObjectNode) s.deepCopy()).without("Questions")).put("IsCompleted", done != null).put("IsAvailableForEdit", true)
                    .put("TotalDaysFromCompletedSurvey", done == null ? null : (int) ((System.currentTimeMillis() - time(done)) / 86_400_000L));
        }).collect(Collectors.toList())));
        on("GET", API + "Patient/GetOfferToTakeSurvey", c -> {
            JsonNode s = first(seed.withArray("Surveys"), n -> !c.data("CompletedSurveys").has(n.path("Id").asText()) && !c.data("OfferedSurveys").has(n.path("Id").asText()), null);
            if (s != null) c.data("OfferedSurveys").put(s.path("Id").asText(), now());
            return o("SurveyId", s == null ? null : s.get("Id"), "IsShowSurveyPopup", s != null);
        });
        on("GET", API + "Patient/GetSurveyById", c -> {
            JsonNode s = survey(c.q("surveyId"));
            int answered = items(array(s.path("Questions"))).stream().filter(q -> c.data("SurveyAnswers").has(q.path("Id").asText())).mapToInt(q -> q.path("Order").asInt()).max().orElse(0);
            return o("Id", s.get("Id"), "Type", s.get("Type"), "Name", s.get("Name"), "QuestionsCount", s.path("Questions").size(), "LastAnsweredQuestionNumber", answered);
        });
        on("GET", API + "Patient/GetSurveyQuestion", c -> {
            ObjectNode q = (ObjectNode) need(first(array(survey(c.q("surveyId")).path("Questions")), n -> same(n, "Order", c.q("questionOrder")), null), "question").deepCopy();
            JsonNode given = c.data("SurveyAnswers").path(q.path("Id").asText());
            for (JsonNode opt : q.withArray("SurveyAnswerOptions")) {
                JsonNode a = first(array(given.path("Answers")), n -> same(n, "OptionId", opt.path("OptionId").asText()), null);
                if (a != null) ((ObjectNode) opt).put("IsChecked", a.path("IsChecked").asBoolean()).put("AnswerId", a.path("AnswerId").asInt()).set("ChosenDate", a.get("ChosenDate"));
            }
            return q.put("SurveyId", c.qi("surveyId"));
        });
        on("POST", API + "Patient/AddOrUpdateQuestionAnswers", c -> { answerSurvey(c); return result(true, "Answers saved"); });
        on("POST", API + "Patient/SubmitSurvey", c -> {
            JsonNode s = answerSurvey(c);
            c.data("CompletedSurveys").put(s.path("Id").asText(), now());
            return result(true, "Survey submitted");
        });
        on("POST", API + "Patient/RetakeSurvey", c -> { c.data("CompletedSurveys").remove(c.q("surveyId")); clearSurvey(c, c.q("surveyId")); return result(true, "Survey reopened"); });
        on("POST", API + "Patient/NullifySurveyProgress", c -> { clearSurvey(c, c.q("surveyId")); return result(true, "Survey progress cleared"); });
        on("GET", API + "Patient/GetHealthBackgroundAnswers", c -> {
            ObjectNode cats = (ObjectNode) seed.get("HealthBackground").deepCopy();
            for (JsonNode pa : cats.findParents("PossibleAnswerId"))
                if (c.data("HealthAnswers").has(pa.path("PossibleAnswerId").asText())) ((ObjectNode) pa).set("Answer", c.data("HealthAnswers").get(pa.path("PossibleAnswerId").asText()));
            return cats;
        });
        on("POST", API + "Patient/UpdateHealthBackgroundAnswers", c -> {
            for (JsonNode a : c.body.path("Answers"))
                c.data("HealthAnswers").set(a.path("PossibleAnswerId").asText(), ((ObjectNode) a.deepCopy()).put("AnswerId", a.path("AnswerId").asInt(0) > 0 ? a.path("AnswerId").asInt() : ids.incrementAndGet()));
            c.profile().put("HealthBackgroundCompleted", true);
            return result(true, "Answers saved");
        });
        on("GET", API + "Patient/GetProcedureItems", this::procedureItems);
        on("POST", API + "Patient/AddOrUpdateFurtherHealthAnswers", c -> {
            for (JsonNode a : c.body.path("Answers")) c.data("FurtherHealthAnswers").put(a.path("Id").asText(), a.path("IsChecked").asBoolean());
            return result(true, "Answers saved");
        });
        on("GET", API + "Patient/GetFurtherHealthProcedureProgress", c -> procedureProgress(c));
    }

    // ---------------------------------------------------------------------------------------------
    // Login, tokens, registration
    // ---------------------------------------------------------------------------------------------

    private Object token(Call c) {
        String email = c.q("username"), password = c.q("password");
        ObjectNode user = userBy("Email", email);
        if (!"password".equals(c.q("grant_type")) || user == null)
            throw new Fail(400, o("error", "INCORRECT_PASSWORD"));
        String prefix = header(c, "WhiteLabelPrefix");
        if (!prefix.isEmpty() && !prefix.equalsIgnoreCase(user.path("WhiteLabel").asText()))
            throw new Fail(400, o("error", "INVALID_WHITELABEL", "error_description", user.path("WhiteLabel").asText()));
        int wrong = user.path("WrongPasswords").asInt();
        if (wrong >= WRONG_PASSWORD_LIMIT || !user.path("Password").asText().equals(password)) {
            user.put("WrongPasswords", Math.min(WRONG_PASSWORD_LIMIT, wrong + 1));
            throw new Fail(400, o("error", "INCORRECT_PASSWORD", "error_description", String.valueOf(Math.max(0, WRONG_PASSWORD_LIMIT - wrong - 1))));
        }
        if ("SubscriptionCanceled".equals(seed.path("Package").path("State").asText()))
            throw new Fail(400, o("error", "SUBSCRIPTION_CANCELLED", "error_description", "The subscription is cancelled."));
        user.put("WrongPasswords", 0);
        return tokenEntity(openSession(user, c.q("mobileName")));
    }

    private String openSession(ObjectNode user, String device) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (sessions) { sessions.put(token, o("User", user.path("Profile").path("Id").asText(), "Device", device, "Since", System.nanoTime())); }
        return token;
    }

    private ObjectNode tokenEntity(String token) {
        return o("access_token", token, "token_type", "Bearer", "expires_in", "1209599");
    }

    private String sessionOwner(String token) {
        synchronized (sessions) { ObjectNode s = sessions.get(token); return s == null ? null : s.path("User").asText(); }
    }

    private ObjectNode userBy(String field, String value) {
        return (ObjectNode) first(seed.withArray("Users"), u -> !value.isEmpty() && same(u, field, value), null);
    }

    private Object userDetails(Call c) {
        // A newer session on another device waits until the older ones are logged out (User/ForceLogout).
        synchronized (sessions) {
            ObjectNode mine = sessions.get(c.token);
            boolean other = sessions.values().stream().anyMatch(s -> s != mine && same(s, "User", mine.path("User").asText())
                    && !same(s, "Device", mine.path("Device").asText()) && s.path("Since").asLong() < mine.path("Since").asLong());
            if (other) throw fail(401, "SECOND_DEVICE_LOGIN", "The account is signed in on another device");
        }
        ObjectNode p = c.profile().deepCopy();
        boolean access = !packageDenied();
        return p.put("HasAccessToMessages", access).put("CalendarVisible", access).put("UpcomingAppointmentSectionAvailable", access)
                .put("FitnessGroupClassesExists", items(seed.withArray("Slots")).stream().anyMatch(s -> s.has("GroupClassId") && same(s, "ClassType", "FITNESS")))
                .put("NutritionGroupClassesExists", items(seed.withArray("Slots")).stream().anyMatch(s -> s.has("GroupClassId") && same(s, "ClassType", "NUTRITION")))
                .put("FitbitLinked", p.path("FitBitIsLinked").asBoolean()).put("SupportEmail", seed.path("Support").path("Email").asText())
                .put("IsNeedToBeRedirectToEatingHabbits", !p.path("HealthBackgroundCompleted").asBoolean());
    }

    private Object registerStepOne(Call c) {
        JsonNode invitation = first(seed.withArray("Invitations"), n -> same(n, "InvitationCode", c.b("InvitedCode")), null);
        if (invitation == null || userBy("InvitationCode", c.b("InvitedCode")) != null)
            throw fail(400, null, "The invitation code is unknown or already used");
        sameWhiteLabel(c, invitation.path("WhiteLabel").asText());
        String id = UUID.randomUUID().toString();
        ObjectNode profile = ((ObjectNode) seed.get("NewUserProfile").deepCopy()).setAll((ObjectNode) invitation.path("Profile"));
        profile.put("Id", id).put("RegistrationDate", now()).put("NextRegistrationStep", 2).put("RegistrationCompleted", false);
        ObjectNode user = o("Email", profile.path("Email").asText(), "Password", c.b("password"), "InvitationCode", c.b("InvitedCode"),
                "WhiteLabel", invitation.path("WhiteLabel").asText(), "Profile", profile);
        seed.withArray("Users").add(user);
        String token = openSession(user, c.b("mobileName"));
        return o("User", profile, "Email", profile.get("Email"), "FirstName", profile.get("FirstName"), "LastName", profile.get("LastName"), "Token", tokenEntity(token));
    }

    private Object registrationChoices(Call c) {
        return o("Countries", seed.withArray("Countries"), "AvailableProcedures", seed.withArray("Procedures"), "States", seed.withArray("States"),
                "ProcedureMinDate", now(), "MeasurementType", c.profile().path("MeasurementType").asText("Metric"), "Language", c.profile().path("Language").asText("English"),
                "PackageDependsOnProcedureDate", seed.path("Package").path("DependsOnProcedureDate").asBoolean(), "AvailableLanguages", seed.withArray("Languages"));
    }

    private boolean acceptTerms(Call c, int version) {
        if (version != seed.path("Terms").path("Version").asInt()) throw fail(401, "OLD_VERSION", "A newer version of the terms exists");
        c.profile().put("IsConditionsAccepted", true).put("AcceptedTermsVersion", version);
        return true;
    }

    private Object changeEmail(Call c) {
        String email = c.b("NewEmail");
        if (email.isEmpty() || userBy("Email", email) != null) throw fail(400, null, "This e-mail can't be used");
        c.user.put("Email", email);
        c.profile().put("Email", email);
        return tokenEntity(c.token);
    }

    private Object resetMail(Call c) {
        ObjectNode user = userBy("Email", c.b("Email"));
        if (user == null) throw fail(400, null, "No account uses this e-mail");
        sameWhiteLabel(c, user.path("WhiteLabel").asText());
        String code = String.valueOf(100000 + Math.abs(UUID.randomUUID().hashCode() % 900000));
        user.put("ResetCode", code);
        obj(user, "Data").withArray("Mails").add(o("To", user.path("Email").asText(), "Subject", "Password reset", "Code", code, "Date", now()));
        return result(true, "A reset e-mail was sent");
    }

    private Object resetPassword(Call c) {
        ObjectNode user = userBy("ResetCode", c.b("Code"));
        if (user == null) throw fail(400, null, "The reset code is wrong or was used");
        user.put("Password", c.b("Password")).put("WrongPasswords", 0).remove("ResetCode");
        return result(true, "Password changed");
    }

    /** Refuses an account of another white label than the app's (its WhiteLabelPrefix header); the message names the account's. */
    private void sameWhiteLabel(Call c, String accountPrefix) {
        String prefix = header(c, "WhiteLabelPrefix");
        if (!prefix.isEmpty() && !prefix.equalsIgnoreCase(accountPrefix)) throw fail(400, "INVALID_WHITELABEL", accountPrefix);
    }

    private JsonNode whiteLabel(String prefix) {
        return need(first(seed.withArray("WhiteLabels"), n -> same(n, "Prefix", prefix), null), "white label " + prefix);
    }

    // ---------------------------------------------------------------------------------------------
    // Views computed from the stored data
    // ---------------------------------------------------------------------------------------------

    private ObjectNode settings(Call c) {
        return o("Countries", seed.withArray("Countries"), "TimeZones", seed.withArray("TimeZones"), "States", seed.withArray("States"), "Settings", c.profile());
    }

    private boolean packageDenied() {
        return seed.path("Package").path("State").asText().matches("Expired|SubscriptionCanceled|PendingSubscription|PendingAutoRenewal");
    }

    private ObjectNode patient(Call c) {
        List<JsonNode> weights = sorted(c.list("Weights"), "Date", false);
        ObjectNode p = c.profile().deepCopy();
        if (!weights.isEmpty()) {
            double start = weights.get(0).path("Value").asDouble(), current = weights.get(weights.size() - 1).path("Value").asDouble();
            p.put("StartWeight", start).put("CurrentWeight", current).put("TotalWeightLoss", start - current);
        }
        ObjectNode pkg = seed.with("Package");
        return p.put("UnreadEmailCount", filter(c.list("Dialogs"), d -> d.path("IsNew").asBoolean()).size())
                .put("UpcomingAppointmentsCount", filter(c.list("Appointments"), e -> same(e, "Status", "Scheduled") && time(e.get("StartDate")) > System.currentTimeMillis()).size())
                .put("CurrentPackageState", pkg.path("State").asText()).put("PackageExpirationDate", pkg.path("ExpirationDate").asText())
                .put("CanRenewPackage", pkg.path("CanRenew").asBoolean()).put("IsAutoRenewalPackage", pkg.path("AutoRenewal").asBoolean())
                .put("PackageDependsOnProcedureDate", pkg.path("DependsOnProcedureDate").asBoolean()).put("ProcedureMinDate", now())
                .set("AvailableProcedures", seed.withArray("Procedures"));
    }

    private ObjectNode packageView(Call c) {
        ObjectNode pkg = (ObjectNode) seed.get("Package").deepCopy();
        for (JsonNode a : items(pkg.withArray("Appointments"), pkg.withArray("AdditionalAppointments"))) {
            int used = filter(c.list("Appointments"), e -> drawsOn(a, e.path("PackageOptionType").asText()) && !e.path("Status").asText().startsWith("Canceled")).size();
            ((ObjectNode) a).put("VisitsLeft", Math.max(0, a.path("VisitsPerPeriod").asInt() - used)).put("IsAvailable", a.path("IsUnlimited").asBoolean() || a.path("VisitsPerPeriod").asInt() > used);
        }
        return pkg;
    }

    /** A booking draws on the package option of its type; a nutritionist appointment on the package's pre- or post-procedure nutritionist visits. */
    private static boolean drawsOn(JsonNode option, String type) {
        String own = option.path("PackageOptionType").asText();
        return own.equals(type) || type.equals("NutritionistAppointment") && own.matches("NutritionistP(re|ost)Procedure");
    }

    private ObjectNode weightView(Call c, JsonNode w) {
        List<JsonNode> weights = sorted(c.list("Weights"), "Date", false);
        return ((ObjectNode) w.deepCopy()).put("TotalWeightLoss", (int) Math.round(weights.get(0).path("Value").asDouble() - w.path("Value").asDouble()));
    }

    private Object bmi(Call c) {
        List<JsonNode> weights = sorted(c.list("Weights"), "Date", false);
        ObjectNode p = c.profile();
        double start = weights.isEmpty() ? p.path("StartWeight").asDouble() : weights.get(0).path("Value").asDouble();
        double current = weights.isEmpty() ? start : weights.get(weights.size() - 1).path("Value").asDouble();
        boolean metric = same(p, "MeasurementType", "Metric");
        double inches = p.path("HeightFeet").asDouble() * 12 + p.path("HeightInches").asDouble(), metres = p.path("HeightCm").asDouble() / 100;
        double divisor = metric ? metres * metres : inches * inches / 703;
        return o("InicialWeight", start, "CurrentWeight", current, "InicialBMI", divisor > 0 ? start / divisor : 0, "CurrentBMI", divisor > 0 ? current / divisor : 0,
                "HeightFeet", p.path("HeightFeet").asInt(), "HeightInches", p.path("HeightInches").asDouble(), "HeightCm", p.path("HeightCm").asDouble());
    }

    private Object activityTracker(Call c) {
        long start = dayOf(time(c.q("startDate")));
        ArrayNode days = json.createArrayNode();
        int total = 0;
        for (long d = start; d < start + 7; d++) {
            long day = d;
            List<JsonNode> acts = filter(c.list("Activities"), a -> dayOf(time(a.get("Date"))) == day);
            int minutes = acts.stream().mapToInt(a -> a.path("Minutes").asInt()).sum();
            total += minutes;
            days.add(o("Date", date(day * 86_400_000L), "DateText", LocalDate.ofEpochDay(day).toString(), "DailyActivity", minutes, "Activities", arr(acts)));
        }
        return o("ActiveMinutesGoal", c.profile().path("WeeklyActiveMinutesGoal").asInt(150), "WeeklyProgress", total, "DailyActivities", days);
    }

    private Object patientActivities(Call c) {
        long today = dayOf(System.currentTimeMillis()), week = dayOf(weekStart(System.currentTimeMillis()));
        int stepsGoal = c.profile().path("DailyStepsGoal").asInt(10000), minutesGoal = c.profile().path("DailyActiveMinutesGoal").asInt(30);
        ArrayNode steps = json.createArrayNode(), minutes = json.createArrayNode();
        for (long d = week; d < week + 7; d++) {
            String key = DayOfWeek.from(LocalDate.ofEpochDay(d)).name().substring(0, 3);
            steps.add(o("Key", key.charAt(0) + key.substring(1).toLowerCase(Locale.ROOT), "Value", stepsOn(c, d)));
            minutes.add(o("Key", key.charAt(0) + key.substring(1).toLowerCase(Locale.ROOT), "Value", minutesOn(c, d)));
        }
        return o("TodayActivities", arrOf(o("Type", "Steps", "Value", stepsOn(c, today), "Goal", stepsGoal), o("Type", "ActiveMinutes", "Value", minutesOn(c, today), "Goal", minutesGoal)),
                "WeekActivities", arrOf(o("Type", "Steps", "Goal", stepsGoal, "MidlineValue", stepsGoal / 2.0, "Values", steps),
                        o("Type", "ActiveMinutes", "Goal", minutesGoal, "MidlineValue", minutesGoal / 2.0, "Values", minutes)));
    }

    private int stepsOn(Call c, long day) {
        return filter(c.list("Steps"), s -> dayOf(time(s.get("StartOfRange"))) == day).stream().mapToInt(s -> s.path("Steps").asInt()).sum();
    }

    private int minutesOn(Call c, long day) {
        return filter(c.list("Activities"), a -> dayOf(time(a.get("Date"))) == day).stream().mapToInt(a -> a.path("Minutes").asInt()).sum();
    }

    private Object weeklyProgress(Call c) {
        Map<Long, List<JsonNode>> byWeek = items(c.list("Workouts")).stream().collect(Collectors.groupingBy(w -> weekStart(time(w.get("Date"))), java.util.TreeMap::new, Collectors.toList()));
        List<JsonNode> weeks = new ArrayList<>();
        int n = 0;
        for (Map.Entry<Long, List<JsonNode>> e : byWeek.entrySet()) {
            int meps = e.getValue().stream().mapToInt(w -> w.path("TotalMyzoneEffortPoints").asInt()).sum();
            int mins = e.getValue().stream().mapToInt(w -> w.path("Duration").asInt()).sum();
            weeks.add(0, o("NumberOfWeek", ++n, "MEPs", meps, "Duration", mins + " min", "Type", meps >= 1300 ? "Three" : meps >= 800 ? "Two" : "One",
                    "WeekStartDate", date(e.getKey()), "WeekEndDate", date(e.getKey() + 6 * 86_400_000L),
                    "WeeklyPeriod", day(e.getKey()) + " - " + day(e.getKey() + 6 * 86_400_000L)));
        }
        return o("TotalWeeks", weeks.size(), "WeeklyProgressActivities", page(c, weeks));
    }

    private Object stats(Call c) {
        long start = dayOf(time(c.q("start")));
        double goal = c.profile().path("DailyCaloriesGoal").asDouble(1800);
        ArrayNode week = json.createArrayNode();
        for (long d = start - 6; d <= start; d++) {
            long day = d;
            week.add(o("Id", d, "Day", LocalDate.ofEpochDay(d).toString(), "GoalCalories", goal,
                    "DailyCalories", filter(c.list("FoodLog"), f -> dayOf(time(f.get("Date"))) == day).stream().mapToDouble(f -> f.path("Calories").asDouble()).sum()));
        }
        List<JsonNode> weights = sorted(c.list("Weights"), "Date", false);
        return o("WeeklyStats", week, "DesiredGoalWeight", c.profile().path("DesiredGoalWeight").asDouble(), "DesiredGoalDate", c.profile().get("DesiredGoalDate"),
                "DailyCaloriesGoal", goal, "DailyStepsReal", stepsOn(c, start), "DailyStepsGoal", c.profile().path("DailyStepsGoal").asInt(10000),
                "CurrentWeight", weights.isEmpty() ? 0 : weights.get(weights.size() - 1).path("Value").asDouble(), "DailyHydrationGoal", c.profile().path("DailyHydrationGoal").asDouble(2000));
    }

    private Object statsDetail(Call c) {
        long end = dayOf(time(c.q("day"))), start = c.q("type").equalsIgnoreCase("week") ? end - 6 : end;
        List<JsonNode> foods = filter(c.list("FoodLog"), f -> dayOf(time(f.get("Date"))) >= start && dayOf(time(f.get("Date"))) <= end);
        ObjectNode r = json.createObjectNode();
        for (String n : new String[]{"CaloriesFromFat", "TotalFat", "SaturatedFat", "Cholesterol", "Sodium", "TotalCarbohydrates", "DietaryFiber", "Sugars", "Protein"})
            r.put(n, foods.stream().mapToDouble(f -> f.path(n).asDouble() * f.path("Servings").asDouble(1)).sum());
        return r.put("Calories", foods.stream().mapToDouble(f -> f.path("Calories").asDouble()).sum())
                .put("Hydration", filter(c.list("Fluids"), f -> dayOf(time(f.get("ReceiptTime"))) >= start && dayOf(time(f.get("ReceiptTime"))) <= end).stream()
                        .mapToDouble(f -> millilitres(f.path("FluidVolume").asDouble(), f.path("MeasureUnit").asText())).sum());
    }

    private static double millilitres(double volume, String unit) {
        return volume * (unit.equalsIgnoreCase("Cups") ? 236.588 : unit.equalsIgnoreCase("FlOz") ? 29.5735 : 1);
    }

    // Food --------------------------------------------------------------------------------------

    private List<JsonNode> catalogFoods(Call c) {
        List<JsonNode> all = items(seed.withArray("Foods"));
        all.addAll(items(c.list("CustomFoods")));
        return all;
    }

    private List<JsonNode> recipeFoods() {
        return items(seed.withArray("Recipes")).stream().map(r -> o("FoodId", r.get("Id"), "FoodName", r.get("Title"), "Calories", r.path("Calories").asDouble(),
                "RecipeFoodImageLink", r.get("ImageLink"), "ServingSize", r.get("ServingSize"), "MeasureUnit", r.get("MeasureUnit"), "Serving", 1)).collect(Collectors.toList());
    }

    private List<JsonNode> allFoods(Call c) {
        List<JsonNode> all = catalogFoods(c);
        all.addAll(recipeFoods());
        return all;
    }

    private List<JsonNode> recentFoods(Call c) {
        Map<String, JsonNode> byName = new LinkedHashMap<>();
        for (JsonNode f : sorted(c.list("FoodLog"), "Date", true)) byName.putIfAbsent(f.path("FoodName").asText(), f);
        return new ArrayList<>(byName.values());
    }

    private List<JsonNode> frequentFoods(Call c) {
        Map<String, Long> counts = items(c.list("FoodLog")).stream().collect(Collectors.groupingBy(f -> f.path("FoodName").asText(), Collectors.counting()));
        List<JsonNode> foods = recentFoods(c);
        foods.sort(Comparator.comparingLong((JsonNode f) -> counts.get(f.path("FoodName").asText())).reversed());
        return foods;
    }

    private ArrayNode marked(Call c, List<JsonNode> foods) {
        return arr(foods.stream().map(f -> ((ObjectNode) f.deepCopy()).put("IsFavoriteFood", first(c.list("FavoriteFoods"),
                n -> same(n, "FoodId", f.path("FoodId").asText()) && same(n, "FoodName", f.path("FoodName").asText()), null) != null)).collect(Collectors.toList()));
    }

    private void logFood(Call c, JsonNode food, double servings, String meal, long when, int plannerFoodId) {
        ObjectNode logged = ((ObjectNode) food.deepCopy()).put("LoggedFoodId", UUID.randomUUID().toString()).put("Servings", servings).put("Meal", meal)
                .put("BaseCalories", food.path("Calories").asDouble()).put("Calories", food.path("Calories").asDouble() * servings)
                .put("Date", date(when)).put("MealPlannerFoodId", plannerFoodId);
        c.list("FoodLog").add(logged);
    }

    private Object saveCustomFood(Call c, String foodId) {
        ObjectNode f = food(c.parts);
        if (foodId != null) {
            JsonNode old = need(first(c.list("CustomFoods"), n -> same(n, "FoodId", foodId), null), "custom food");
            remove(c.list("CustomFoods"), n -> n == old);
            f.put("FoodId", Integer.parseInt(foodId)).put("CustomFoodImageFullUrl", old.path("CustomFoodImageFullUrl").asText(""))
                    .put("CustomFoodImagePreviewUrl", old.path("CustomFoodImagePreviewUrl").asText(""));
        }
        add(c.list("CustomFoods"), "FoodId", f.put("IsCustomFood", true));
        Raw image = c.parts.entrySet().stream().filter(e -> !e.getKey().equals("food")).map(Map.Entry::getValue).filter(r -> r.bytes.length > 0).findFirst().orElse(null);
        if (image != null) {
            files.put("food-" + f.path("FoodId").asText(), image);
            f.put("CustomFoodImageFullUrl", baseUrl() + "files/food-" + f.path("FoodId").asText()).put("CustomFoodImagePreviewUrl", baseUrl() + "files/food-" + f.path("FoodId").asText());
        }
        return f;
    }

    private ObjectNode food(Map<String, Raw> parts) {
        return (ObjectNode) jsonPart(parts.get("food"));
    }

    private Object foodDiary(Call c) {
        long day = dayOf(time(c.q("day")));
        String unit = c.q("defaultMeasureHydrationUnit");
        List<JsonNode> foods = filter(c.list("FoodLog"), f -> dayOf(time(f.get("Date"))) == day);
        ArrayNode eatings = json.createArrayNode();
        for (String meal : new String[]{"BREAKFAST", "MORNINGSNACKS", "LUNCH", "AFTERNOONSNACKS", "DINNER", "EVENINGSNACKS"}) {
            List<JsonNode> eaten = foods.stream().filter(f -> same(f, "Meal", meal)).collect(Collectors.toList());
            eatings.add(o("Meal", meal, "LoggedFoods", arr(eaten), "TotalEatingCalories", eaten.stream().mapToDouble(f -> f.path("Calories").asDouble()).sum()));
        }
        List<JsonNode> fluids = filter(c.list("Fluids"), f -> dayOf(time(f.get("ReceiptTime"))) == day);
        double ml = fluids.stream().mapToDouble(f -> millilitres(f.path("FluidVolume").asDouble(), f.path("MeasureUnit").asText())).sum();
        return o("Date", date(day * 86_400_000L), "Eatings", eatings, "Fluids", arr(fluids), "TotalFluids", ml / millilitres(1, unit),
                "TotalCalories", foods.stream().mapToDouble(f -> f.path("Calories").asDouble()).sum());
    }

    private ObjectNode planner(String id) {
        return (ObjectNode) need(first(seed.withArray("MealPlanners"), n -> same(n, "Id", id), null), "meal planner");
    }

    private JsonNode currentPlanner(Call c) {
        return first(seed.withArray("MealPlanners"), n -> same(n, "Id", c.profile().path("MealPlannerId").asText()), seed.withArray("MealPlanners").get(0));
    }

    private JsonNode plannerFood(String id) {
        return first(arr(items(seed.withArray("MealPlanners")).stream().flatMap(p -> items(array(p.path("InteractiveMealPlanFoods"))).stream()).collect(Collectors.toList())),
                f -> same(f, "Id", id), null);
    }

    // Media -------------------------------------------------------------------------------------

    private List<JsonNode> mediaFor(Call c) {
        Predicate<JsonNode> in = n -> true;
        in = in.and(n -> c.q("MediaType").isEmpty() || same(n, "MediaType", mediaType(c, "MediaType")));
        in = in.and(n -> c.qi("Folder") <= 0 || same(n, "Folder", c.q("Folder")));
        in = in.and(n -> c.qi("Folder") != -2 || c.data("FavouriteMedia").has(n.path("Id").asText())); // the favourites folder
        in = in.and(n -> has(n, "Title", c.q("searchString")) || has(n, "Description", c.q("searchString")));
        in = in.and(anyOf(c.qs("SelectedLanguages"), n -> n.path("Language").asText()));
        in = in.and(anyOf(c.qs("PhaseTags"), n -> n.path("PhaseTags").asText()));
        in = in.and(anyOf(c.qs("FitnessLevels"), n -> n.path("Levels").toString()));
        in = in.and(anyOf(c.qs("IndividualTypes"), n -> n.path("IndividualType").asText()));
        in = in.and(anyOf(c.qs("Focuses"), n -> n.path("FocusIds").toString()));
        in = in.and(anyOf(c.qs("Meals"), n -> n.path("MealIds").toString()));
        in = in.and(anyOf(c.qs("VisualTags"), n -> n.path("VisualTags").toString()));
        in = in.and(anyOf(c.qs("RecipeFolders"), n -> "[" + n.path("Folder").asText() + "]"));
        in = in.and(anyOf(c.qs("Durations"), n -> durationBucket(n.path("Duration").asInt())));
        in = in.and(n -> !c.data("HiddenMedia").has(n.path("Id").asText()));
        return filter(seed.withArray("Media"), in).stream().map(n -> mediaView(c, n)).collect(Collectors.toList());
    }

    /** Passes when no value is asked for, or the item's text holds one of the values (enum spellings compared loosely). */
    private static Predicate<JsonNode> anyOf(List<String> wanted, java.util.function.Function<JsonNode, String> field) {
        return n -> wanted.isEmpty() || wanted.stream().anyMatch(w -> loose(field.apply(n)).matches(".*\\b" + Pattern.quote(loose(w)) + "\\b.*"));
    }

    /** The app sends a media type as its number (MediaType.toString: FITNESS is "2"); the seed names it. */
    private static String mediaType(Call c, String name) {
        String[] names = {"UNDEFINED", "NUTRITION", "FITNESS", "RECIPES", "MY_APPOINTMENTS", "LIFESTYLE", "MEAL_PLANS", "", "ENVIRONMENT", "HYDRATION",
                "OVULATION", "PARTNER_CONNECTION", "SLEEP", "SUPPLEMENT", "WEIGHT", "REPRODUCTIVE_HEALTH", "PROCEDURE_INFO"};
        String value = c.q(name);
        return value.matches("\\d+") && Integer.parseInt(value) < names.length ? names[Integer.parseInt(value)] : value;
    }

    /** A tag is listed for a folder when an item of that folder carries it (field names the item's tag ids); folder 0 is the whole library. */
    private boolean inFolder(Call c, JsonNode tag, String field) {
        return c.qi("folder") <= 0 || first(seed.withArray("Media"), m -> same(m, "Folder", c.q("folder"))
                && loose(m.path(field).toString()).matches(".*\\b" + tag.path("Id").asText() + "\\b.*"), null) != null;
    }

    private static String durationBucket(int minutes) {
        return minutes < 10 ? "Under10" : minutes < 20 ? "RangeFrom10To20" : minutes < 30 ? "RangeFrom20To30" : "More30";
    }

    private List<JsonNode> sortMedia(Call c, List<JsonNode> media) {
        Comparator<JsonNode> newest = Comparator.comparingLong((JsonNode n) -> time(n.get("UploadedAt"))).reversed();
        Comparator<JsonNode> popular = Comparator.comparingInt((JsonNode n) -> views(n.path("Id").asText())).reversed();
        Comparator<JsonNode> watched = Comparator.comparing((JsonNode n) -> n.path("Watched").asBoolean());
        switch (c.qi("SortBy")) {
            case 2: media.sort(newest); break;
            case 3: media.sort(newest.reversed()); break;
            case 4: case 5: media.sort(popular); break;
            case 6: media.sort(watched); break;
            case 7: media.sort(watched.reversed()); break;
            default: break;
        }
        return media;
    }

    private ObjectNode mediaView(Call c, JsonNode item) {
        String id = item.path("Id").asText();
        return ((ObjectNode) item.deepCopy()).put("IsFavourite", c.data("FavouriteMedia").has(id)).put("Watched", c.data("Watched").has(id))
                .put("FilePath", item.path("FilePath").asText(baseUrl() + API + "Patient/DownloadMediaDocument/" + id));
    }

    private int views(String id) {
        return seed.with("MediaViews").path(id).asInt();
    }

    private void viewed(String id) {
        synchronized (seed) { seed.with("MediaViews").put(id, views(id) + 1); }
    }

    private Raw mediaDocument(String id) {
        JsonNode item = need(first(seed.withArray("Media"), n -> same(n, "Id", id), null), "media document");
        return new Raw(item.path("Content").asText(item.path("Title").asText()).getBytes(StandardCharsets.UTF_8), item.path("ContentType").asText("application/pdf"));
    }

    private Raw file(String id) {
        Raw f = files.get(id);
        if (f == null) throw fail(404, null, "No such file");
        return f;
    }

    // Appointments ------------------------------------------------------------------------------

    private List<JsonNode> events(Call c, boolean withAvailable) {
        List<JsonNode> all = items(c.list("Appointments"));
        if (withAvailable)
            for (JsonNode s : seed.withArray("Slots"))
                if (s.has("GroupClassId") && first(c.list("Appointments"), e -> same(e, "GroupClassId", s.path("GroupClassId").asText()) && !e.path("Status").asText().startsWith("Canceled"), null) == null)
                    all.add(groupEvent(s).put("IsRegistered", false));
        all.sort(Comparator.comparingLong(e -> time(e.get("StartDate"))));
        return all.stream().map(this::timed).collect(Collectors.toList());
    }

    /** A copy of the event with the flags that follow from its start, duration and the clock: joinable from 10 minutes before. */
    private ObjectNode timed(JsonNode event) {
        long start = time(event.get("StartDate")), now = System.currentTimeMillis();
        long end = start + event.path("Duration").asText("M30").replaceAll("\\D", "").chars().reduce(0, (a, d) -> a * 10 + d - '0') * 60_000L;
        boolean open = now >= start - 600_000L && now < end;
        return ((ObjectNode) event.deepCopy()).put("IsAvailableToJoin", open).put("IsEnded", now >= end || same(event, "Status", "Completed"))
                .put("MinutesForAvailable", Math.max(0, (start - 600_000L - now) / 60_000L)).put("IsWaitingForConsultantStart", open && !event.path("IsStarted").asBoolean())
                .put("AttendeesCount", event.path("RegisteredParticipantsQty").asInt());
    }

    private ObjectNode groupEvent(JsonNode slot) {
        return o("Id", slot.path("GroupClassId").asText(), "GroupClassId", slot.get("GroupClassId"), "PackageOptionType", slot.get("PackageOptionType"), "ClassType", slot.get("ClassType"),
                "StartDate", slot.get("Start"), "Duration", slot.get("Duration"), "Status", "Scheduled", "Title", slot.get("Description"), "Topic", slot.get("Description"),
                "ClassAvailableSpots", slot.path("AvailableSpots").asInt(), "RegisteredParticipantsQty", slot.path("Capacity").asInt() - slot.path("AvailableSpots").asInt(),
                "Levels", slot.get("Levels"), "Consultant", consultant(slot.path("ConsultantIds").path(0).asText()), "Language", slot.get("Language"));
    }

    private ObjectNode slot(String groupClassId) {
        return (ObjectNode) need(first(seed.withArray("Slots"), s -> same(s, "GroupClassId", groupClassId), null), "group class");
    }

    private ObjectNode booked(Call c, String id) {
        return (ObjectNode) need(first(c.list("Appointments"), e -> same(e, "Id", id), null), "appointment");
    }

    private JsonNode consultant(String id) {
        return first(seed.withArray("Consultants"), n -> same(n, "Id", id), null);
    }

    private Object book(Call c) {
        ObjectNode event;
        if (c.body.path("GroupClassId").asInt() > 0) {
            ObjectNode s = slot(c.b("GroupClassId"));
            if (s.path("AvailableSpots").asInt() <= 0) throw fail(400, null, "The class is full");
            s.put("AvailableSpots", s.path("AvailableSpots").asInt() - 1);
            event = groupEvent(s).put("IsRegistered", true).put("Id", String.valueOf(ids.incrementAndGet()));
        } else {
            String type = c.b("PackageOptionType");
            ObjectNode pkg = packageView(c);
            JsonNode option = first(items(pkg.withArray("Appointments"), pkg.withArray("AdditionalAppointments")), a -> drawsOn(a, type), null);
            if (option == null || !option.path("IsAvailable").asBoolean()) throw fail(400, null, "No visits of this kind are left in the package");
            long start = time(c.body.get("StartDate"));
            JsonNode s = freeSlot(c, start, null);
            event = o("Id", String.valueOf(ids.incrementAndGet()), "PackageOptionType", type, "ClassType", s.get("ClassType"), "StartDate", date(start),
                    "Duration", c.b("Duration"), "IsPhoneCall", c.body.path("IsPhoneCall").asBoolean(), "ContactPhoneNumber", c.b("ContactPhoneNumber"),
                    "Status", "Scheduled", "Consultant", consultant(c.b("ConsultantId")), "Language", c.b("Language"), "IsRegistered", true,
                    "PatientName", c.profile().path("FullName").asText(), "PatientId", c.profile().path("Id").asText());
        }
        c.list("Appointments").add(event);
        return timed(event);
    }

    /** The individual slot of the asked consultant at start; refused when another of the user's appointments (not the one [moved]) holds that time. */
    private JsonNode freeSlot(Call c, long start, JsonNode moved) {
        JsonNode s = need(first(seed.withArray("Slots"), n -> !n.has("GroupClassId") && time(n.get("Start")) <= start && time(n.get("End")) > start
                && n.path("ConsultantIds").toString().contains("\"" + c.b("ConsultantId") + "\""), null), "free time slot");
        if (first(c.list("Appointments"), e -> e != moved && time(e.get("StartDate")) == start && same(e.path("Consultant"), "Id", c.b("ConsultantId")), null) != null)
            throw fail(400, null, "This time is already booked");
        return s;
    }

    private List<JsonNode> freeSlots(Call c, String classType, long from, long to) {
        return filter(seed.withArray("Slots"), s -> !s.has("GroupClassId") && same(s, "ClassType", classType) && time(s.get("Start")) >= from && time(s.get("Start")) <= to
                && first(c.list("Appointments"), e -> time(e.get("StartDate")) == time(s.get("Start")) && !e.path("Status").asText().startsWith("Canceled"), null) == null);
    }

    private ArrayNode slotConsultants(Call c, List<JsonNode> slots) {
        return arr(slots.stream().flatMap(s -> items(array(s.path("ConsultantIds"))).stream()).map(JsonNode::asText).distinct().map(this::consultant).collect(Collectors.toList()));
    }

    private ArrayNode timeSlots(List<JsonNode> slots) {
        return arr(slots.stream().map(s -> o("Start", s.get("Start"), "End", s.get("End"), "Description", s.get("Description"),
                "Consultants", arr(items(array(s.path("ConsultantIds"))).stream().map(id -> consultant(id.asText())).collect(Collectors.toList())))).collect(Collectors.toList()));
    }

    private ArrayNode clientLanguages(Call c) {
        ArrayNode langs = json.createArrayNode();
        langs.add(o("Language", c.profile().path("Language").asText("English"), "IsMain", true));
        for (JsonNode l : c.profile().path("AdditionalLanguages")) langs.add(o("Language", l.asText(), "IsMain", false));
        return langs;
    }

    /** Opens the video session of a booked event; a finished or missing one is NO_APPOINTMENT, a phone call APP_SWICHED_TO_CALL (as 401s, which the video screen reads). */
    private Object stream(Call c, String id) {
        ObjectNode event = (ObjectNode) first(c.list("Appointments"), e -> same(e, "Id", id), null);
        if (event == null || timed(event).path("IsEnded").asBoolean() || event.path("Status").asText().startsWith("Canceled"))
            throw fail(401, "NO_APPOINTMENT", "The appointment is over");
        if (event.path("IsPhoneCall").asBoolean()) throw fail(401, "APP_SWICHED_TO_CALL", "The appointment is a phone call");
        event.put("Status", "Started").put("IsStarted", true);
        JsonNode who = event.path("Consultant");
        ObjectNode p = c.profile();
        return o("SessionId", "session-" + event.path("Id").asText(), "Token", UUID.randomUUID().toString(), "ApiKey", seed.path("VideoApiKey").asText(),
                "Topic", event.get("Topic"), "Description", event.get("Title"), "AppointmentId", event.path("Id").asInt(), "GroupClassId", event.path("GroupClassId").asInt(),
                "AppointmentStartTime", event.get("StartDate"), "RegisteredCount", event.path("RegisteredParticipantsQty").asInt() + 1,
                "RemainedSeconds", Math.max(0, (time(event.get("StartDate")) - Math.max(time(event.get("StartDate")), System.currentTimeMillis())) / 1000
                        + event.path("Duration").asText("M30").replaceAll("\\D", "").chars().reduce(0, (a, d) -> a * 10 + d - '0') * 60L),
                "UserMetadata", o("FirstName", p.get("FirstName"), "LastName", p.get("LastName"), "Role", "Patient", "Gender", p.get("Gender"), "IsPhotoUploaded", p.path("IsPhotoUploaded").asBoolean()),
                "CompanionMetadata", o("FirstName", who.get("Name"), "Role", who.get("RoleName"), "ConsultantRole", who.get("RoleName")));
    }

    // Messenger ---------------------------------------------------------------------------------

    private ObjectNode dialog(Call c, String id) {
        return (ObjectNode) need(first(c.list("Dialogs"), d -> same(d, "Id", id), null), "dialog");
    }

    private ObjectNode message(Call c, ObjectNode dialog, String body) {
        ArrayNode attachments = json.createArrayNode();
        for (JsonNode id : c.body.path("AttachmentIds")) {
            JsonNode a = first(c.list("Attachments"), n -> same(n, "Id", id.asText()), null);
            if (a != null) attachments.add(a);
        }
        ObjectNode m = add(dialog.withArray("Messages"), "Id", o("Body", body, "UserId", c.profile().path("Id").asText(), "UserFirstName", c.profile().get("FirstName"),
                "UserLastName", c.profile().get("LastName"), "UserRole", "Patient", "UtcDate", now(), "Attachments", attachments));
        dialog.put("Body", body).put("UtcDate", now());
        return m;
    }

    // Levers, goals, surveys, procedure -------------------------------------------------------

    private ObjectNode leverView(Call c, JsonNode lever) {
        JsonNode primary = c.data("Levers").path("Primary");
        boolean isPrimary = primary.isArray() ? primary.toString().contains("\"" + lever.path("Type").asText() + "\"") : lever.path("IsPrimary").asBoolean();
        return ((ObjectNode) ((ObjectNode) lever.deepCopy()).without(java.util.Arrays.asList("Questions", "Guidelines", "Disclaimer"))).put("IsPrimary", isPrimary).set("Order", lever.get("DefaultOrder"));
    }

    private ObjectNode leverTracking(Call c, JsonNode lever, String date) {
        ObjectNode t = (ObjectNode) lever.deepCopy();
        t.put("LeverType", lever.path("Type").asText()).set("Order", lever.get("DefaultOrder"));
        for (JsonNode q : t.withArray("Questions")) {
            JsonNode given = c.data("LeverAnswers").path(day(time(date)) + "/" + q.path("Id").asText());
            for (JsonNode a : q.path("Answers")) {
                JsonNode g = first(array(given), n -> same(n, "OptionId", a.path("OptionId").asText()), null);
                ((ObjectNode) a).put("IsChecked", g != null && g.path("IsChecked").asBoolean());
                if (g != null) ((ObjectNode) a).set("AnswerId", g.get("AnswerId"));
            }
        }
        return t;
    }

    private int leverProgress(Call c, JsonNode lever) {
        int questions = lever.path("Questions").size();
        if (questions == 0) return 0;
        long answered = 0;
        java.util.Iterator<String> keys = c.data("LeverAnswers").fieldNames();
        java.util.Set<String> days = new java.util.HashSet<>();
        while (keys.hasNext()) {
            String k = keys.next();
            for (JsonNode q : lever.path("Questions")) if (k.endsWith("/" + q.path("Id").asText())) { answered++; days.add(k.substring(0, 10)); }
        }
        return days.isEmpty() ? 0 : (int) Math.min(100, 100 * answered / (questions * days.size()));
    }

    private ObjectNode phase(Call c) {
        ObjectNode p = c.data("Phase");
        if (!p.has("Type")) {
            JsonNode first = seed.withArray("Phases").get(0);
            long start = time(c.profile().get("RegistrationDate"));
            p.put("Type", first.path("Type").asText()).put("StartDate", date(start)).put("EndDate", date(start + first.path("Days").asLong() * 86_400_000L));
        }
        return p.put("ClientId", 1);
    }

    private Object phaseGoals(Call c) {
        String type = phase(c).path("Type").asText();
        JsonNode phase = first(seed.withArray("Phases"), n -> same(n, "Type", type), null);
        if (phase == null || phase.path("Goals").size() == 0) throw fail(400, "MODULIFE_GOALS_NOT_FOUND", "No goals in this phase");
        ArrayNode goals = json.createArrayNode();
        String today = day(time(c.q("date")));
        for (JsonNode g : phase.path("Goals")) {
            JsonNode tracked = c.data("PhaseTracking").path(today + "/" + g.asText());
            long days = iterable(c.data("PhaseTracking").fieldNames()).stream()
                    .filter(k -> k.endsWith("/" + g.asText()) && c.data("PhaseTracking").path(k).path("Value").asBoolean()).count();
            goals.add(o("GoalType", g.asText(), "PhaseStartDate", phase(c).get("StartDate"), "DaysInReportingPeriod", 7, "Progress", (int) Math.min(100, days * 100 / 7),
                    "DaysEatingRight", days, "DaysFeelingWell", days, "FriendlyDaysInWeek", days, "IsEatingRight", tracked.path("Value").asBoolean(),
                    "IsFeelingWell", tracked.path("Value").asBoolean(), "IsFriendlyOnTheChosenDate", tracked.path("Value").asBoolean(),
                    "LoggedFoods", tracked.path("Foods").isArray() ? tracked.get("Foods") : json.createArrayNode(), "RecommendedFoods", phase.withArray("RecommendedFoods")));
        }
        return goals;
    }

    private static <T> List<T> iterable(java.util.Iterator<T> it) {
        List<T> all = new ArrayList<>();
        it.forEachRemaining(all::add);
        return all;
    }

    private ArrayNode activeGoals(Call c) {
        return c.list("ActiveGoals");
    }

    private JsonNode activeGoal(Call c, String goalId) {
        return first(activeGoals(c), g -> same(g, "GoalId", goalId), null);
    }

    private ObjectNode saveGoal(Call c, ObjectNode goal, JsonNode values) {
        for (JsonNode v : values)
            for (JsonNode p : goal.withArray("Parameters"))
                if (same(p, "ParameterId", v.path("Id").asText())) ((ObjectNode) p).set("DefaultValue", v.get("Value"));
        remove(activeGoals(c), g -> same(g, "GoalId", goal.path("GoalId").asText()));
        if (!goal.has("StartDate")) goal.put("StartDate", now());
        activeGoals(c).add(goal.put("ConfigurationIsViewed", goal.path("ConfigurationIsViewed").asBoolean()));
        return goal;
    }

    private int goalProgress(Call c, JsonNode goal, long weekStart) {
        JsonNode tracked = c.data("GoalTracking").path(goal.path("GoalId").asText());
        int target = Math.max(1, goal.path("Parameters").path(0).path("DefaultValue").asInt(7));
        if (weekStart > 0) return Math.min(100, tracked.path(day(weekStart)).asInt() * 100 / target);
        List<Integer> weeks = iterable(tracked.elements()).stream().map(JsonNode::asInt).collect(Collectors.toList());
        return weeks.isEmpty() ? 0 : (int) Math.min(100, weeks.stream().mapToInt(v -> v * 100 / target).average().orElse(0));
    }

    private ObjectNode goalOverview(Call c, JsonNode g, String weekStartDate) {
        long week = weekStart(time(weekStartDate));
        int logged = c.data("GoalTracking").path(g.path("GoalId").asText()).path(day(week)).asInt();
        return o("GoalId", g.get("GoalId"), "LoggedDays", logged, "AvailableDays", 7, "Progress", goalProgress(c, g, week), "ConfigurationIsViewed", g.path("ConfigurationIsViewed").asBoolean(),
                "Statement", g.get("Statement"), "ShortName", g.get("ShortName"), "Order", g.get("Order"), "GoalType", g.get("Type"), "GoalStartDate", g.get("StartDate"),
                "ButtonType", g.path("ButtonType").asText("Save"), "CreationType", g.path("CreationType").asText("Default"), "ConfigurationType", g.path("ConfigurationType").asText("Default"));
    }

    private JsonNode survey(String id) {
        return need(first(seed.withArray("Surveys"), s -> same(s, "Id", id), null), "survey");
    }

    private JsonNode answerSurvey(Call c) {
        JsonNode s = need(first(seed.withArray("Surveys"), n -> first(array(n.path("Questions")), q -> same(q, "Id", c.b("QuestionId")), null) != null, null), "survey question");
        ArrayNode answers = json.createArrayNode();
        for (JsonNode a : c.body.path("Answers")) answers.add(((ObjectNode) a.deepCopy()).put("AnswerId", a.path("AnswerId").asInt(0) > 0 ? a.path("AnswerId").asInt() : ids.incrementAndGet()));
        c.data("SurveyAnswers").set(c.b("QuestionId"), o("SurveyId", s.get("Id"), "Answers", answers));
        return s;
    }

    private void clearSurvey(Call c, String surveyId) {
        for (JsonNode q : survey(surveyId).path("Questions")) c.data("SurveyAnswers").remove(q.path("Id").asText());
    }

    private Object procedureItems(Call c) {
        ArrayNode all = (ArrayNode) seed.withArray("ProcedureItems").deepCopy();
        for (JsonNode item : all) {
            for (JsonNode a : item.path("ManualPossibleAnswers")) ((ObjectNode) a).put("IsChecked", c.data("FurtherHealthAnswers").path(a.path("Id").asText()).asBoolean());
            ((ObjectNode) item).put("CompletedAppointmentCount", filter(c.list("Appointments"), e -> same(e, "Status", "Completed") && same(e, "PackageOptionType", item.path("Type").asText())).size());
        }
        return all;
    }

    private int procedureProgress(Call c) {
        List<JsonNode> answers = seed.withArray("ProcedureItems").findParents("ManualItemId");
        if (answers.isEmpty()) return 0;
        return (int) (100 * answers.stream().filter(a -> c.data("FurtherHealthAnswers").path(a.path("Id").asText()).asBoolean()).count() / answers.size());
    }

    /** Mails the patient what a package notice asks for; refused when the package or the account's flags don't call for it. */
    private Object notice(Call c, boolean fits, String subject) {
        if (!fits) throw fail(400, null, "This request does not fit the state of your package");
        c.list("Mails").add(o("To", c.user.path("Email").asText(), "Subject", subject, "Date", now()));
        return result(true, subject + " was sent to " + c.user.path("Email").asText());
    }

    /** Turns a Fitbit upload on or off; turning one on before the patient granted access at Fitbit answers the consent page's address instead. */
    private Object fitbitUpload(Call c, boolean upload, String... flags) {
        if (upload && !c.profile().path("FitbitGranted").asBoolean()) {
            String code = UUID.randomUUID().toString();
            fitbitGrants.put(code, c.profile().path("Id").asText());
            return o("success", false, "authorizationUrl", baseUrl() + "fitbit/authorize?code=" + code);
        }
        for (String flag : flags) c.profile().put(flag, upload);
        if (upload) c.profile().put("FitBitIsLinked", true).put("FitbitLinked", true);
        return o("success", true);
    }

    /** Fitbit's consent page (a sign-in service, not rebuilt): the code names the patient, who grants access at once and goes back to the app. */
    private Object fitbitGrant(Call c) {
        String id = fitbitGrants.remove(c.q("code"));
        JsonNode user = id == null ? null : first(seed.withArray("Users"), u -> u.path("Profile").path("Id").asText().equals(id), null);
        if (user == null) throw fail(400, null, "The authorisation link is unknown or was used");
        ((ObjectNode) user.path("Profile")).put("FitbitGranted", true);
        return new Redirect(FITBIT_CALLBACK + "?success=true");
    }

    /** Serves the seed's message attachments as files, at the address the app downloads them from. */
    private void seedAttachments() {
        for (JsonNode user : seed.withArray("Users"))
            for (JsonNode dialog : user.path("Data").path("Dialogs"))
                for (JsonNode message : dialog.path("Messages"))
                    for (JsonNode a : message.path("Attachments")) {
                        String name = "attachment-" + a.path("Id").asText();
                        files.put(name, new Raw(a.path("Content").asText().getBytes(StandardCharsets.UTF_8), a.path("ContentType").asText("application/octet-stream")));
                        ((ObjectNode) a).put("Url", baseUrl() + "files/" + name).put("PreviewUrl", baseUrl() + "files/" + name).remove(java.util.Arrays.asList("Content", "ContentType"));
                    }
    }

    private Object record(Call c, String list, String what) {
        ObjectNode params = json.createObjectNode();
        c.query.forEach((k, v) -> params.put(k, String.join(",", v)));
        c.list(list).add(o("Request", what, "Params", params, "Body", c.body, "Date", now()));
        return result(true, what + " recorded");
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing
    // ---------------------------------------------------------------------------------------------

    private void serve(HttpExchange x) throws IOException {
        int status = 200;
        Object out;
        try {
            Call c = new Call(x);
            String path = x.getRequestURI().getPath();
            String key = route(x.getRequestMethod(), path);
            if (key == null) throw fail(404, null, "No endpoint " + x.getRequestMethod() + " " + path);
            read(c);
            if (!open.contains(key)) authorize(c);
            synchronized (this) { out = routes.get(key).handle(c); }
        } catch (Fail f) {
            status = f.status;
            out = f.body;
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            status = 400;
            out = o("error", o("message", "The body is no JSON: " + e.getOriginalMessage()));
        } catch (RuntimeException e) {
            status = 500;
            out = o("error", o("message", String.valueOf(e)));
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (out instanceof Raw) { bytes = ((Raw) out).bytes; type = ((Raw) out).type; }
        else if (out instanceof Redirect) { bytes = new byte[0]; status = 302; x.getResponseHeaders().set("Location", ((Redirect) out).to); }
        else bytes = json.writeValueAsBytes(out);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = x.getResponseBody()) { os.write(bytes); }
    }

    private String route(String method, String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.startsWith("/" + API.toLowerCase(Locale.ROOT))) p = p.substring(1);
        String exact = method + " " + p;
        if (routes.containsKey(exact)) return exact;
        String wild = method + " " + p.substring(0, p.lastIndexOf('/') + 1) + "*";
        return routes.containsKey(wild) ? wild : null;
    }

    private void authorize(Call c) {
        String auth = header(c, "Authorization");
        c.token = auth.replaceFirst("(?i)^bearer\\s+", "").trim();
        String id = sessionOwner(c.token);
        c.user = id == null ? null : (ObjectNode) first(seed.withArray("Users"), u -> u.path("Profile").path("Id").asText().equals(id), null);
        if (c.user == null) throw fail(401, null, "Authorization has been denied for this request.");
    }

    private static String header(Call c, String name) {
        String v = c.x.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private void read(Call c) throws IOException {
        parseQuery(c, c.x.getRequestURI().getRawQuery());
        byte[] body = readAll(c.x.getRequestBody());
        String type = header(c, "Content-Type").toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(c, new String(body, StandardCharsets.UTF_8));
        else if (type.startsWith("multipart/")) parseMultipart(c, body, header(c, "Content-Type").replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (body.length > 0 && (body[0] == '{' || body[0] == '[')) c.body = json.readTree(body);
        else if (body.length > 0) parseQuery(c, new String(body, StandardCharsets.UTF_8));
        if (c.body == null) c.body = json.createObjectNode();
    }

    private static void parseQuery(Call c, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            c.query.computeIfAbsent(k, n -> new ArrayList<>()).add(v);
        }
    }

    private static void parseMultipart(Call c, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
            if (!name.find()) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            c.parts.put(name.group(1), new Raw(content.getBytes(StandardCharsets.ISO_8859_1), type.find() ? type.group(1).trim() : "application/octet-stream"));
            c.fileNames.put(name.group(1), file.find() ? file.group(1) : "");
        }
    }

    private JsonNode jsonPart(Raw part) {
        try {
            return part == null ? json.createObjectNode() : json.readTree(part.bytes);
        } catch (IOException e) {
            throw fail(400, null, "The part is no JSON: " + e.getMessage());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------------
    // Store helpers
    // ---------------------------------------------------------------------------------------------

    private Fail fail(int status, String code, String message) {
        ObjectNode error = o("message", message);
        if (code != null) error.put("code", code);
        return new Fail(status, o("error", error));
    }

    private JsonNode need(JsonNode found, String what) {
        if (found == null || found.isNull() || found.isMissingNode()) throw fail(400, null, "No such " + what);
        return found;
    }

    private ObjectNode result(boolean success, String message) {
        return o("success", success, "message", message);
    }

    /** The answer to a removal: success when something was removed. */
    private ObjectNode removed(boolean any, String what) {
        return result(any, any ? what + " removed" : "No such " + what.toLowerCase(Locale.ROOT));
    }

    /** Builds an object from name/value pairs. */
    ObjectNode o(Object... kv) {
        ObjectNode n = json.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], json.valueToTree(kv[i + 1]));
        return n;
    }

    private ArrayNode arrOf(Object... values) {
        ArrayNode a = json.createArrayNode();
        for (Object v : values) a.add((JsonNode) json.valueToTree(v));
        return a;
    }

    private ArrayNode arr(List<? extends JsonNode> values) {
        ArrayNode a = json.createArrayNode();
        a.addAll(values);
        return a;
    }

    private static ObjectNode obj(ObjectNode parent, String name) {
        return parent.with(name);
    }

    private static JsonNode get(JsonNode n, String field) {
        if (n == null || !n.isObject()) return null;
        for (java.util.Iterator<String> it = n.fieldNames(); it.hasNext(); ) {
            String f = it.next();
            if (f.equalsIgnoreCase(field)) return n.get(f);
        }
        return null;
    }

    private ArrayNode array(JsonNode n) {
        return n != null && n.isArray() ? (ArrayNode) n : json.createArrayNode();
    }

    private static List<JsonNode> items(ArrayNode... arrays) {
        List<JsonNode> all = new ArrayList<>();
        for (ArrayNode a : arrays) a.forEach(all::add);
        return all;
    }

    private static List<JsonNode> filter(ArrayNode a, Predicate<JsonNode> p) {
        return filter(items(a), p);
    }

    private static List<JsonNode> filter(List<JsonNode> a, Predicate<JsonNode> p) {
        return a.stream().filter(p).collect(Collectors.toList());
    }

    private static JsonNode first(ArrayNode a, Predicate<JsonNode> p, JsonNode otherwise) {
        for (JsonNode n : a) if (p.test(n)) return n;
        return otherwise;
    }

    private static JsonNode first(List<JsonNode> a, Predicate<JsonNode> p, JsonNode otherwise) {
        return a.stream().filter(p).findFirst().orElse(otherwise);
    }

    private static boolean remove(ArrayNode a, Predicate<JsonNode> p) {
        boolean any = false;
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i))) { a.remove(i); any = true; }
        return any;
    }

    /** Stores item under a fresh numeric id (kept when the item already has one) and returns it. */
    private ObjectNode add(ArrayNode col, String idField, ObjectNode item) {
        if (item.path(idField).asInt(0) <= 0) item.put(idField, ids.incrementAndGet());
        col.add(item);
        return item;
    }

    private static void merge(ObjectNode into, ObjectNode from) {
        from.fields().forEachRemaining(e -> {
            String existing = iterable(into.fieldNames()).stream().filter(f -> f.equalsIgnoreCase(e.getKey())).findFirst().orElse(e.getKey());
            if (!e.getValue().isNull()) into.set(existing, e.getValue());
        });
    }

    /** Equal ignoring case, underscores and spaces, so enum spellings (NAME, CamelCase) and numbers match. */
    private static boolean same(JsonNode n, String field, String value) {
        JsonNode v = get(n, field);
        return v != null && !v.isNull() && loose(v.asText()).equals(loose(value));
    }

    private static String loose(String s) {
        return s == null ? "" : s.replaceAll("[_\\s]", "").toLowerCase(Locale.ROOT);
    }

    private static boolean has(JsonNode n, String field, String text) {
        JsonNode v = get(n, field);
        return text == null || text.trim().isEmpty() || (v != null && v.asText().toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT)));
    }

    private ArrayNode page(Call c, List<JsonNode> all) {
        int skip = Math.max(0, c.qi("skip")), take = c.qi("take") > 0 ? c.qi("take") : Integer.MAX_VALUE;
        return arr(all.stream().skip(skip).limit(take).collect(Collectors.toList()));
    }

    private ArrayNode page(Call c, ArrayNode all) {
        return page(c, items(all));
    }

    private static List<JsonNode> sorted(ArrayNode a, String dateField, boolean newestFirst) {
        return sorted(items(a), dateField, newestFirst);
    }

    private static List<JsonNode> sorted(List<JsonNode> a, String dateField, boolean newestFirst) {
        Comparator<JsonNode> byDate = Comparator.comparingLong(n -> time(n.get(dateField)));
        a.sort(newestFirst ? byDate.reversed() : byDate);
        return a;
    }

    private static String last(Call c) {
        String p = c.x.getRequestURI().getPath();
        return p.substring(p.lastIndexOf('/') + 1);
    }

    // Dates: written as "yyyy-MM-dd'T'HH:mm +0000" (the pattern the app's entities declare); read in
    // that form, ISO forms, a bare day, or epoch milliseconds.

    static String now() { return date(System.currentTimeMillis()); }

    static String date(long millis) { return OUT.format(Instant.ofEpochMilli(millis)); }

    static String day(long millis) { return LocalDate.ofEpochDay(dayOf(millis)).toString(); }

    static long dayOf(long millis) { return Math.floorDiv(millis, 86_400_000L); }

    static long weekStart(long millis) {
        LocalDate d = LocalDate.ofEpochDay(dayOf(millis));
        return d.minusDays(d.getDayOfWeek().getValue() % 7).toEpochDay() * 86_400_000L;
    }

    static long endOfDay(String text) {
        long t = time(text);
        return text.matches("\\d{4}-\\d\\d-\\d\\d") ? t + 86_399_999L : t;
    }

    static long time(JsonNode n) {
        if (n == null || n.isNull() || n.isMissingNode()) return 0;
        return n.isNumber() ? n.asLong() : time(n.asText());
    }

    static long time(String text) {
        if (text == null || text.trim().isEmpty()) return System.currentTimeMillis();
        if (text.trim().matches("-?\\d{9,}")) return Long.parseLong(text.trim());
        Matcher m = DATE.matcher(text.trim());
        if (!m.lookingAt()) return System.currentTimeMillis();
        long t = LocalDate.parse(m.group(1)).toEpochDay() * 86_400_000L;
        if (m.group(2) != null) t += (Integer.parseInt(m.group(2)) * 60L + Integer.parseInt(m.group(3))) * 60_000L + (m.group(4) == null ? 0 : Integer.parseInt(m.group(4)) * 1000L);
        String zone = m.group(5);
        if (zone != null && !zone.equals("Z")) {
            String z = zone.replace(":", "");
            t -= (z.charAt(0) == '-' ? -1 : 1) * (Integer.parseInt(z.substring(1, 3)) * 60L + Integer.parseInt(z.substring(3, 5))) * 60_000L;
        }
        return t;
    }
}
