/*
 * Stand-in for the native proxy core "ninja_core" (libninja_core.so), which the app reaches through
 * JNA (com.rendanex.core.NinjaCoreBridge) and whose controller HTTP API the app's controller client
 * (androidx/media3/container/a_2.java) calls on loopback.
 *
 * It is a plain, device-like engine that lets the app's code run; it does not route packets. What it
 * does for real:
 *   - exports the functions of NinjaCoreBridge.BoundCoreLibrary and the callback slots that
 *     CallbackRegistry.registerAllCallbacks fills (mark_socket_func, query_socket_uid_func,
 *     complete_func, logcat_received_func, release_object_func, fetch_report_func,
 *     fetch_complete_func, open_content_func);
 *   - loads the profile YAML (config.yaml in the profile directory), keeping its mode (overridden by
 *     the session override slot {"mode":"..."}), proxies, proxy groups and selector choices;
 *   - answers group queries, selector patches and health checks; a delay is measured as the time a
 *     TCP connect to the proxy's server takes (DIRECT: the test URL's host), failures read 65535;
 *   - keeps traffic counters (nothing is routed, so they stay at what the engine counted) and a log
 *     tail of 200 lines that it streams to the logcat subscriber;
 *   - serves the controller calls GET /proxies/{name}/delay, /traffic, /memory, /connections,
 *     /version on the profile's external-controller address, else 127.0.0.1:19090 (the address the
 *     app's CoreRuntimeRepository names), answering once and closing; when the profile carries a
 *     `secret`, requests must bear it;
 *   - startHttp binds a listener at the address it is given and returns the bound host:port;
 *   - vnetRequest keeps the VNet client's credentials and session, asks the profile's vnet relay
 *     (the hub stand-in's /vnet calls, over HTTP) for its networks and peers and hands the app's
 *     network and device requests on to it, answering {"status":int,"body":"<json text>"}.
 *
 * Build: gcc -shared -fPIC -O2 -o target/native/libninja_core.so stubs/native/ninja_core.c -lpthread
 */
#define _GNU_SOURCE
#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

/* ---------- callback slots, written by the app through JNA's getGlobalVariableAddress ---------- */
void (*mark_socket_func)(void *token, int fd) = NULL;
int (*query_socket_uid_func)(void *token, int protocol, const char *source, const char *target) = NULL;
void (*complete_func)(void *token, const char *error) = NULL;
int (*logcat_received_func)(void *token, const char *payload) = NULL;
void (*release_object_func)(void *token) = NULL;
void (*fetch_report_func)(void *token, const char *report) = NULL;
void (*fetch_complete_func)(void *token, const char *error) = NULL;
int (*open_content_func)(const char *url, char *error, int error_size) = NULL;

/* ------------------------------------ small helpers ------------------------------------ */
typedef struct {
    char *s;
    size_t n, cap;
} sbuf;

static void sb_putn(sbuf *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 256;
        while (cap < b->n + n + 1) cap *= 2;
        b->s = realloc(b->s, cap);
        b->cap = cap;
    }
    memcpy(b->s + b->n, s, n);
    b->n += n;
    b->s[b->n] = 0;
}
static void sb_puts(sbuf *b, const char *s) { sb_putn(b, s, strlen(s)); }
static void sb_printf(sbuf *b, const char *fmt, ...) {
    char tmp[1024];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(tmp, sizeof tmp, fmt, ap);
    va_end(ap);
    if (n < (int)sizeof tmp) {
        sb_putn(b, tmp, n > 0 ? (size_t)n : 0);
    } else {
        char *big = malloc(n + 1);
        va_start(ap, fmt);
        vsnprintf(big, n + 1, fmt, ap);
        va_end(ap);
        sb_putn(b, big, n);
        free(big);
    }
}
static const char *sb_str(sbuf *b) { return b->s ? b->s : ""; }
static void sb_json_str(sbuf *b, const char *s) {
    sb_putn(b, "\"", 1);
    for (const unsigned char *p = (const unsigned char *)(s ? s : ""); *p; p++) {
        switch (*p) {
        case '"': sb_puts(b, "\\\""); break;
        case '\\': sb_puts(b, "\\\\"); break;
        case '\n': sb_puts(b, "\\n"); break;
        case '\r': sb_puts(b, "\\r"); break;
        case '\t': sb_puts(b, "\\t"); break;
        default:
            if (*p < 0x20) sb_printf(b, "\\u%04x", *p);
            else sb_putn(b, (const char *)p, 1);
        }
    }
    sb_putn(b, "\"", 1);
}

static char *xstrdup(const char *s) { return s ? strdup(s) : NULL; }
static int streq(const char *a, const char *b) { return a && b && strcmp(a, b) == 0; }

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* Strings handed back to JNA: JNA copies a returned char* at once, so each thread keeps its last one. */
static __thread char *returned_string = NULL;
static const char *hand_back(char *owned) {
    free(returned_string);
    returned_string = owned;
    return owned;
}

/* ------------------------------------ a small YAML reader ------------------------------------ */
/* Block mappings and sequences, flow [..] and {..}, quoted scalars, comments, block scalars. */
enum { Y_NULL, Y_SCALAR, Y_MAP, Y_SEQ };
typedef struct ynode {
    int type;
    char *str;
    int count, cap;
    char **keys;
    struct ynode **vals;
} ynode;

static ynode *ynew(int type) {
    ynode *n = calloc(1, sizeof *n);
    n->type = type;
    return n;
}
static void yadd(ynode *n, const char *key, ynode *v) {
    if (n->count == n->cap) {
        n->cap = n->cap ? n->cap * 2 : 8;
        n->keys = realloc(n->keys, n->cap * sizeof *n->keys);
        n->vals = realloc(n->vals, n->cap * sizeof *n->vals);
    }
    n->keys[n->count] = xstrdup(key);
    n->vals[n->count] = v;
    n->count++;
}
static void yfree(ynode *n) {
    if (!n) return;
    for (int i = 0; i < n->count; i++) {
        free(n->keys[i]);
        yfree(n->vals[i]);
    }
    free(n->keys);
    free(n->vals);
    free(n->str);
    free(n);
}
static ynode *yget(ynode *map, const char *key) {
    if (!map || map->type != Y_MAP) return NULL;
    for (int i = 0; i < map->count; i++)
        if (streq(map->keys[i], key)) return map->vals[i];
    return NULL;
}
static const char *ystr(ynode *map, const char *key) {
    ynode *v = yget(map, key);
    return v && v->type == Y_SCALAR ? v->str : NULL;
}

typedef struct {
    int indent;
    char *text;
} yline;

static char *trim(char *s) {
    while (*s == ' ' || *s == '\t') s++;
    size_t n = strlen(s);
    while (n && (s[n - 1] == ' ' || s[n - 1] == '\t' || s[n - 1] == '\r')) s[--n] = 0;
    return s;
}

/* Removes a trailing comment: a '#' at the start or after whitespace, outside quotes. */
static void strip_comment(char *s) {
    char q = 0;
    for (char *p = s; *p; p++) {
        if (q) {
            if (*p == q) q = 0;
        } else if (*p == '"' || *p == '\'') {
            if (p == s || p[-1] == ' ' || p[-1] == '\t' || p[-1] == '[' || p[-1] == '{' || p[-1] == ',' || p[-1] == ':')
                q = *p;
        } else if (*p == '#' && (p == s || p[-1] == ' ' || p[-1] == '\t')) {
            *p = 0;
            return;
        }
    }
}

static char *unquote(const char *s, size_t n) {
    if (n >= 2 && s[0] == '"' && s[n - 1] == '"') {
        sbuf b = {0};
        for (size_t i = 1; i + 1 < n; i++) {
            if (s[i] == '\\' && i + 2 < n) {
                i++;
                char c = s[i];
                if (c == 'n') c = '\n';
                else if (c == 't') c = '\t';
                else if (c == 'r') c = '\r';
                sb_putn(&b, &c, 1);
            } else {
                sb_putn(&b, s + i, 1);
            }
        }
        return b.s ? b.s : strdup("");
    }
    if (n >= 2 && s[0] == '\'' && s[n - 1] == '\'') {
        sbuf b = {0};
        for (size_t i = 1; i + 1 < n; i++) {
            sb_putn(&b, s + i, 1);
            if (s[i] == '\'' && s[i + 1] == '\'') i++;
        }
        return b.s ? b.s : strdup("");
    }
    return strndup(s, n);
}

static ynode *yscalar(const char *s, size_t n) {
    while (n && (*s == ' ' || *s == '\t')) s++, n--;
    while (n && (s[n - 1] == ' ' || s[n - 1] == '\t')) n--;
    if (n == 0 || (n == 1 && *s == '~') || (n == 4 && strncmp(s, "null", 4) == 0)) return ynew(Y_NULL);
    ynode *v = ynew(Y_SCALAR);
    v->str = unquote(s, n);
    return v;
}

static ynode *yflow(const char **pp);
static void skip_ws(const char **pp) {
    while (**pp == ' ' || **pp == '\t' || **pp == '\n' || **pp == '\r') (*pp)++;
}
static ynode *yflow_scalar(const char **pp, int is_key) {
    const char *s = *pp;
    skip_ws(&s);
    const char *start = s;
    if (*s == '"' || *s == '\'') {
        char q = *s++;
        while (*s && *s != q) {
            if (q == '"' && *s == '\\' && s[1]) s++;
            s++;
        }
        if (*s) s++;
    } else {
        while (*s && *s != ',' && *s != ']' && *s != '}') {
            if (is_key && *s == ':' && (s[1] == ' ' || s[1] == ',' || s[1] == '}' || s[1] == 0)) break;
            s++;
        }
    }
    ynode *v = yscalar(start, s - start);
    *pp = s;
    return v;
}
static ynode *yflow(const char **pp) {
    skip_ws(pp);
    if (**pp == '[') {
        ynode *seq = ynew(Y_SEQ);
        (*pp)++;
        for (;;) {
            skip_ws(pp);
            if (**pp == ']') { (*pp)++; break; }
            if (!**pp) break;
            yadd(seq, NULL, yflow(pp));
            skip_ws(pp);
            if (**pp == ',') (*pp)++;
        }
        return seq;
    }
    if (**pp == '{') {
        ynode *map = ynew(Y_MAP);
        (*pp)++;
        for (;;) {
            skip_ws(pp);
            if (**pp == '}') { (*pp)++; break; }
            if (!**pp) break;
            ynode *k = yflow_scalar(pp, 1);
            skip_ws(pp);
            ynode *v;
            if (**pp == ':') {
                (*pp)++;
                skip_ws(pp);
                v = (**pp == ',' || **pp == '}') ? ynew(Y_NULL) : yflow(pp);
            } else {
                v = ynew(Y_NULL);
            }
            yadd(map, k->str ? k->str : "", v);
            yfree(k);
            skip_ws(pp);
            if (**pp == ',') (*pp)++;
        }
        return map;
    }
    return yflow_scalar(pp, 0);
}

/* Finds the ':' that ends a mapping key on this line, or NULL. */
static char *find_key_colon(char *s) {
    char q = 0;
    if (*s == '[' || *s == '{') return NULL;
    for (char *p = s; *p; p++) {
        if (q) {
            if (*p == q) q = 0;
        } else if ((*p == '"' || *p == '\'') && p == s) {
            q = *p;
        } else if (*p == ':' && (p[1] == ' ' || p[1] == '\t' || p[1] == 0)) {
            return p;
        }
    }
    return NULL;
}

static int bracket_balance(const char *s) {
    int depth = 0;
    char q = 0;
    for (; *s; s++) {
        if (q) {
            if (*s == q) q = 0;
        } else if (*s == '"' || *s == '\'') q = *s;
        else if (*s == '[' || *s == '{') depth++;
        else if (*s == ']' || *s == '}') depth--;
    }
    return depth;
}

typedef struct {
    yline *lines;
    int count;
    char **raw; /* raw line texts for block scalars */
} ydoc;

static ynode *yblock(ydoc *d, int *i, int indent);

/* Parses the value after "key:" or "- ", which may continue on following lines. */
static ynode *yvalue(ydoc *d, int *i, int owner_indent, char *value) {
    value = trim(value);
    if (*value == 0) {
        (*i)++;
        if (*i < d->count && d->lines[*i].indent > owner_indent) return yblock(d, i, d->lines[*i].indent);
        if (*i < d->count && d->lines[*i].indent == owner_indent && d->lines[*i].text[0] == '-' &&
            (d->lines[*i].text[1] == ' ' || d->lines[*i].text[1] == 0))
            return yblock(d, i, owner_indent);
        return ynew(Y_NULL);
    }
    if (*value == '|' || *value == '>') {
        /* Block scalar: the more-indented lines that follow, kept as text. */
        sbuf b = {0};
        (*i)++;
        while (*i < d->count && d->lines[*i].indent > owner_indent) {
            sb_puts(&b, d->lines[*i].text);
            sb_puts(&b, "\n");
            (*i)++;
        }
        ynode *v = ynew(Y_SCALAR);
        v->str = b.s ? b.s : strdup("");
        return v;
    }
    if (*value == '[' || *value == '{') {
        sbuf b = {0};
        sb_puts(&b, value);
        (*i)++;
        while (bracket_balance(sb_str(&b)) > 0 && *i < d->count) {
            sb_puts(&b, " ");
            sb_puts(&b, d->lines[*i].text);
            (*i)++;
        }
        const char *p = sb_str(&b);
        ynode *v = yflow(&p);
        free(b.s);
        return v;
    }
    (*i)++;
    return yscalar(value, strlen(value));
}

static ynode *yblock(ydoc *d, int *i, int indent) {
    if (*i >= d->count) return ynew(Y_NULL);
    char *first = d->lines[*i].text;
    if (first[0] == '-' && (first[1] == ' ' || first[1] == 0)) {
        ynode *seq = ynew(Y_SEQ);
        while (*i < d->count && d->lines[*i].indent == indent) {
            char *t = d->lines[*i].text;
            if (!(t[0] == '-' && (t[1] == ' ' || t[1] == 0))) break;
            char *rest = t + 1;
            int off = 1;
            while (*rest == ' ') rest++, off++;
            if (*rest && find_key_colon(rest)) {
                /* "- key: value": the item is a mapping whose first key sits on this line. */
                d->lines[*i].indent = indent + off;
                d->lines[*i].text = rest;
                yadd(seq, NULL, yblock(d, i, indent + off));
            } else {
                yadd(seq, NULL, yvalue(d, i, indent, rest));
            }
        }
        return seq;
    }
    if (!find_key_colon(first)) {
        return yvalue(d, i, indent - 1, first);
    }
    ynode *map = ynew(Y_MAP);
    while (*i < d->count && d->lines[*i].indent == indent) {
        char *t = d->lines[*i].text;
        char *colon = find_key_colon(t);
        if (!colon) { (*i)++; continue; }
        char *key = unquote(t, colon - t);
        ynode *v = yvalue(d, i, indent, colon + 1);
        yadd(map, key, v);
        free(key);
    }
    return map;
}

static ynode *yparse(const char *text) {
    ydoc d = {0};
    char *copy = strdup(text);
    int cap = 0;
    for (char *save = NULL, *line = strtok_r(copy, "\n", &save); line; line = strtok_r(NULL, "\n", &save)) {
        strip_comment(line);
        int indent = 0;
        while (line[indent] == ' ') indent++;
        char *t = trim(line);
        if (!*t || strcmp(t, "---") == 0 || strcmp(t, "...") == 0) continue;
        if (d.count == cap) {
            cap = cap ? cap * 2 : 256;
            d.lines = realloc(d.lines, cap * sizeof *d.lines);
        }
        d.lines[d.count].indent = indent;
        d.lines[d.count].text = t;
        d.count++;
    }
    int i = 0;
    ynode *root = d.count ? yblock(&d, &i, d.lines[0].indent) : ynew(Y_MAP);
    free(d.lines);
    free(copy);
    return root;
}

/* ------------------------------------ engine state ------------------------------------ */
#define DELAY_UNTESTED (-1)
#define DELAY_FAILED 65535
#define LOG_LIMIT 200

typedef struct {
    char *name;
    char *type;   /* adapter type as the core names it: Shadowsocks, Vmess, Direct ... */
    char *server;
    int port;
    int delay;    /* DELAY_UNTESTED, DELAY_FAILED or milliseconds */
} proxy_t;

typedef struct {
    char *name;
    char *type;   /* Selector, URLTest, Fallback, LoadBalance, Relay */
    char **members;
    int member_count;
    char *selected;
    char *test_url;
    int timeout_ms;
} group_t;

typedef struct {
    char *device_id;
    char *merchant_id;
    char *access_token;
    char *token_device_id;
} vnet_credentials;

static pthread_mutex_t state_lock = PTHREAD_MUTEX_INITIALIZER;
static char *home_dir, *version_name, *core_version;
static int sdk_int;
static char *overrides[8];
static int profile_loaded;
static char *profile_path;
static char *mode_name;            /* rule, global, direct */
static proxy_t *proxies;
static int proxy_count;
static group_t *groups;
static int group_count;
static int rule_count;
static int mixed_port;
static char *controller_address;
static char *controller_secret;
static char *dns_servers;
static char *installed_apps;
static char *time_zone;
static int suspended;
static long long traffic_up_now, traffic_down_now, traffic_up_total, traffic_down_total;
static char *log_lines[LOG_LIMIT];
static int log_start, log_count;
static void *logcat_token;
static int tun_fd = -1;
static void *tun_token;
static char *tun_gateway, *tun_portal, *tun_dns, *tun_stack;
static int http_listen_fd = -1;
static pthread_t http_thread;
static int controller_fd = -1;
static pthread_t controller_thread;
/* Kept across reloads like a store-selected cache: group -> chosen member. */
static char **kept_selection_groups, **kept_selection_names;
static int kept_selection_count;
static vnet_credentials vnet_creds;
static char *vnet_device_name;     /* the vnet proxy's device-name, which the relay shows */
static int vnet_sessions;
static char *vnet_last_error;

static void emit_log(const char *level, const char *fmt, ...) {
    char message[1024];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(message, sizeof message, fmt, ap);
    va_end(ap);
    sbuf b = {0};
    sb_puts(&b, "{\"level\":");
    sb_json_str(&b, level);
    sb_puts(&b, ",\"message\":");
    sb_json_str(&b, message);
    sb_puts(&b, "}");
    void *token;
    pthread_mutex_lock(&state_lock);
    if (log_count == LOG_LIMIT) {
        free(log_lines[log_start]);
        log_lines[log_start] = b.s;
        log_start = (log_start + 1) % LOG_LIMIT;
    } else {
        log_lines[(log_start + log_count) % LOG_LIMIT] = b.s;
        log_count++;
    }
    token = logcat_token;
    char *line = strdup(b.s);
    pthread_mutex_unlock(&state_lock);
    if (token && logcat_received_func) logcat_received_func(token, line);
    free(line);
}

static const char *adapter_type(const char *yaml_type) {
    static const char *map[][2] = {
        {"ss", "Shadowsocks"}, {"ssr", "ShadowsocksR"}, {"vmess", "Vmess"}, {"vless", "Vless"},
        {"trojan", "Trojan"}, {"hysteria", "Hysteria"}, {"hysteria2", "Hysteria2"}, {"tuic", "Tuic"},
        {"wireguard", "WireGuard"}, {"socks5", "Socks5"}, {"http", "Http"}, {"snell", "Snell"},
        {"ssh", "Ssh"}, {"direct", "Direct"}, {"reject", "Reject"}, {"anytls", "AnyTLS"},
        {"mieru", "Mieru"}, {"vnet", "Vnet"}, {"select", "Selector"}, {"url-test", "URLTest"},
        {"fallback", "Fallback"}, {"load-balance", "LoadBalance"}, {"relay", "Relay"},
    };
    if (!yaml_type) return "Unknown";
    for (size_t i = 0; i < sizeof map / sizeof map[0]; i++)
        if (strcasecmp(map[i][0], yaml_type) == 0) return map[i][1];
    return yaml_type;
}

static proxy_t *find_proxy(const char *name) {
    for (int i = 0; i < proxy_count; i++)
        if (streq(proxies[i].name, name)) return &proxies[i];
    return NULL;
}
static group_t *find_group(const char *name) {
    for (int i = 0; i < group_count; i++)
        if (streq(groups[i].name, name)) return &groups[i];
    return NULL;
}
static int group_has_member(group_t *g, const char *name) {
    for (int i = 0; i < g->member_count; i++)
        if (streq(g->members[i], name)) return 1;
    return 0;
}

static void free_profile(void) {
    for (int i = 0; i < proxy_count; i++) {
        free(proxies[i].name);
        free(proxies[i].type);
        free(proxies[i].server);
    }
    free(proxies);
    proxies = NULL;
    proxy_count = 0;
    for (int i = 0; i < group_count; i++) {
        free(groups[i].name);
        free(groups[i].type);
        for (int j = 0; j < groups[i].member_count; j++) free(groups[i].members[j]);
        free(groups[i].members);
        free(groups[i].selected);
        free(groups[i].test_url);
    }
    free(groups);
    groups = NULL;
    group_count = 0;
    rule_count = 0;
    profile_loaded = 0;
}

static void add_proxy(const char *name, const char *type, const char *server, int port) {
    proxies = realloc(proxies, (proxy_count + 1) * sizeof *proxies);
    proxy_t *p = &proxies[proxy_count++];
    p->name = strdup(name);
    p->type = strdup(type);
    p->server = xstrdup(server);
    p->port = port;
    /* A vnet relay names its port in the server itself ("host:port"), with no port key. */
    char *colon = p->server && !port ? strrchr(p->server, ':') : NULL;
    if (colon && strchr(p->server, ':') == colon) {
        p->port = atoi(colon + 1);
        *colon = '\0';
    }
    p->delay = DELAY_UNTESTED;
}

static group_t *add_group(const char *name, const char *type) {
    groups = realloc(groups, (group_count + 1) * sizeof *groups);
    group_t *g = &groups[group_count++];
    memset(g, 0, sizeof *g);
    g->name = strdup(name);
    g->type = strdup(type);
    g->timeout_ms = 5000;
    return g;
}
static void group_add_member(group_t *g, const char *name) {
    if (group_has_member(g, name)) return;
    g->members = realloc(g->members, (g->member_count + 1) * sizeof *g->members);
    g->members[g->member_count++] = strdup(name);
}

/* Reads "mode" out of the session override JSON, e.g. {"mode":"global"}. */
static char *override_mode(const char *json) {
    if (!json) return NULL;
    const char *k = strstr(json, "\"mode\"");
    if (!k) return NULL;
    k = strchr(k + 6, ':');
    if (!k) return NULL;
    k++;
    while (*k == ' ') k++;
    if (*k != '"') return NULL;
    const char *end = strchr(k + 1, '"');
    return end ? strndup(k + 1, end - k - 1) : NULL;
}

static char *read_file(const char *path) {
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    sbuf b = {0};
    char buf[8192];
    size_t n;
    while ((n = fread(buf, 1, sizeof buf, f)) > 0) sb_putn(&b, buf, n);
    fclose(f);
    return b.s ? b.s : strdup("");
}

/* Builds proxies and groups from the profile; returns an error text or NULL. Caller holds state_lock. */
static char *load_profile_locked(const char *path) {
    char file[4096];
    struct stat st;
    if (stat(path, &st) == 0 && S_ISDIR(st.st_mode)) snprintf(file, sizeof file, "%s/config.yaml", path);
    else snprintf(file, sizeof file, "%s", path);
    char *text = read_file(file);
    if (!text) {
        char err[4200];
        snprintf(err, sizeof err, "open %s: %s", file, strerror(errno));
        return strdup(err);
    }
    ynode *root = yparse(text);
    free(text);
    if (root->type != Y_MAP) {
        yfree(root);
        return strdup("parse config: the profile is not a YAML mapping");
    }
    ynode *plist = yget(root, "proxies");
    ynode *glist = yget(root, "proxy-groups");
    ynode *rules = yget(root, "rules");

    free_profile();
    add_proxy("DIRECT", "Direct", NULL, 0);
    add_proxy("REJECT", "Reject", NULL, 0);
    if (plist && plist->type == Y_SEQ) {
        for (int i = 0; i < plist->count; i++) {
            ynode *p = plist->vals[i];
            const char *name = ystr(p, "name");
            if (!name || !*name) continue;
            if (find_proxy(name)) {
                char err[512];
                snprintf(err, sizeof err, "proxy %s: duplicate proxy name", name);
                yfree(root);
                return strdup(err);
            }
            const char *port = ystr(p, "port");
            add_proxy(name, adapter_type(ystr(p, "type")), ystr(p, "server"), port ? atoi(port) : 0);
            if (streq(proxies[proxy_count - 1].type, "Vnet")) {
                free(vnet_device_name);
                vnet_device_name = xstrdup(ystr(p, "device-name"));
            }
        }
    }
    /* Groups first get their names, so that members may name groups defined later. */
    if (glist && glist->type == Y_SEQ) {
        for (int i = 0; i < glist->count; i++) {
            ynode *g = glist->vals[i];
            const char *name = ystr(g, "name");
            if (!name || !*name) continue;
            group_t *grp = add_group(name, adapter_type(ystr(g, "type")));
            const char *url = ystr(g, "url");
            grp->test_url = xstrdup(url);
            const char *timeout = ystr(g, "timeout");
            if (timeout && atoi(timeout) > 0) grp->timeout_ms = atoi(timeout);
        }
        for (int i = 0, gi = 0; i < glist->count; i++) {
            ynode *g = glist->vals[i];
            const char *name = ystr(g, "name");
            if (!name || !*name) continue;
            group_t *grp = &groups[gi++];
            ynode *members = yget(g, "proxies");
            if (members && members->type == Y_SEQ) {
                for (int j = 0; j < members->count; j++) {
                    ynode *m = members->vals[j];
                    if (m->type != Y_SCALAR) continue;
                    if (!find_proxy(m->str) && !find_group(m->str)) {
                        char err[512];
                        snprintf(err, sizeof err, "proxy group[%d]: %s: proxy %s not found", i, name, m->str);
                        yfree(root);
                        free_profile();
                        return strdup(err);
                    }
                    group_add_member(grp, m->str);
                }
            }
            ynode *include_all = yget(g, "include-all");
            if (include_all && include_all->type == Y_SCALAR && streq(include_all->str, "true"))
                for (int j = 2; j < proxy_count; j++) group_add_member(grp, proxies[j].name);
            if (grp->member_count == 0) group_add_member(grp, "DIRECT");
        }
    }
    /* GLOBAL holds every proxy and group, as the core's global mode expects. */
    if (!find_group("GLOBAL")) {
        group_t *global = add_group("GLOBAL", "Selector");
        for (int i = 0; i < proxy_count; i++) group_add_member(global, proxies[i].name);
        for (int i = 0; i < group_count - 1; i++) group_add_member(global, groups[i].name);
    }
    rule_count = rules && rules->type == Y_SEQ ? rules->count : 0;

    free(mode_name);
    char *forced = override_mode(overrides[1]);
    const char *mode = forced ? forced : ystr(root, "mode");
    mode_name = strdup(mode ? mode : "rule");
    for (char *c = mode_name; *c; c++) *c = (*c >= 'A' && *c <= 'Z') ? *c + 32 : *c;
    free(forced);

    const char *port = ystr(root, "mixed-port");
    mixed_port = port ? atoi(port) : 0;
    free(controller_address);
    const char *ctl = ystr(root, "external-controller");
    controller_address = strdup(ctl && *ctl ? ctl : "127.0.0.1:19090");
    free(controller_secret);
    controller_secret = xstrdup(ystr(root, "secret"));
    if (controller_secret && !*controller_secret) {
        free(controller_secret);
        controller_secret = NULL;
    }

    /* Restore kept choices that still name a member of a selector group. */
    for (int i = 0; i < kept_selection_count; i++) {
        group_t *g = find_group(kept_selection_groups[i]);
        if (g && streq(g->type, "Selector") && group_has_member(g, kept_selection_names[i])) {
            free(g->selected);
            g->selected = strdup(kept_selection_names[i]);
        }
    }
    free(profile_path);
    profile_path = strdup(path);
    profile_loaded = 1;
    yfree(root);
    return NULL;
}

static void keep_selection_locked(const char *group, const char *name) {
    for (int i = 0; i < kept_selection_count; i++) {
        if (streq(kept_selection_groups[i], group)) {
            free(kept_selection_names[i]);
            kept_selection_names[i] = strdup(name);
            return;
        }
    }
    kept_selection_groups = realloc(kept_selection_groups, (kept_selection_count + 1) * sizeof(char *));
    kept_selection_names = realloc(kept_selection_names, (kept_selection_count + 1) * sizeof(char *));
    kept_selection_groups[kept_selection_count] = strdup(group);
    kept_selection_names[kept_selection_count] = strdup(name);
    kept_selection_count++;
}

static int member_delay_locked(const char *name, int depth);

/* The member a group currently uses: the choice for selectors, the fastest for url-test. */
static const char *group_now_locked(group_t *g, int depth) {
    if (g->member_count == 0) return NULL;
    if (streq(g->type, "Selector")) return g->selected ? g->selected : g->members[0];
    if (streq(g->type, "URLTest") || streq(g->type, "Fallback")) {
        const char *best = NULL;
        int best_delay = 0;
        for (int i = 0; i < g->member_count; i++) {
            int d = member_delay_locked(g->members[i], depth + 1);
            if (d < 0 || d >= DELAY_FAILED) continue;
            if (streq(g->type, "Fallback")) return g->members[i];
            if (!best || d < best_delay) best = g->members[i], best_delay = d;
        }
        return best ? best : g->members[0];
    }
    return g->members[0];
}

static int member_delay_locked(const char *name, int depth) {
    proxy_t *p = find_proxy(name);
    if (p) return p->delay;
    group_t *g = find_group(name);
    if (!g || depth > 8) return DELAY_UNTESTED;
    const char *now = group_now_locked(g, depth + 1);
    return now ? member_delay_locked(now, depth + 1) : DELAY_UNTESTED;
}

/* Resolves a name to the proxy actually dialled, following group choices. */
static proxy_t *resolve_proxy_locked(const char *name, int depth) {
    proxy_t *p = find_proxy(name);
    if (p) return p;
    group_t *g = find_group(name);
    if (!g || depth > 8) return NULL;
    const char *now = group_now_locked(g, depth);
    return now ? resolve_proxy_locked(now, depth + 1) : NULL;
}

/* ------------------------------------ delay measurement ------------------------------------ */
/* Splits a URL into host and port; the default port follows the scheme. */
static void url_host_port(const char *url, char *host, size_t host_size, int *port) {
    *port = 80;
    const char *p = strstr(url, "://");
    if (p) {
        if (strncasecmp(url, "https", 5) == 0) *port = 443;
        p += 3;
    } else {
        p = url;
    }
    const char *end = p;
    while (*end && *end != '/' && *end != '?' && *end != '#') end++;
    const char *colon = NULL;
    if (*p == '[') {
        const char *close = memchr(p, ']', end - p);
        if (close) {
            snprintf(host, host_size, "%.*s", (int)(close - p - 1), p + 1);
            if (close[1] == ':') *port = atoi(close + 2);
            return;
        }
    }
    for (const char *c = p; c < end; c++)
        if (*c == ':') colon = c;
    if (colon) {
        snprintf(host, host_size, "%.*s", (int)(colon - p), p);
        *port = atoi(colon + 1);
    } else {
        snprintf(host, host_size, "%.*s", (int)(end - p), p);
    }
}

/* Milliseconds a TCP connect to host:port takes, or -1 when it fails within timeout_ms. */
static int tcp_connect_ms(const char *host, int port, int timeout_ms) {
    if (!host || !*host || port <= 0) return -1;
    struct addrinfo hints = {0}, *res = NULL;
    char service[16];
    snprintf(service, sizeof service, "%d", port);
    hints.ai_socktype = SOCK_STREAM;
    long long start = now_ms();
    if (getaddrinfo(host, service, &hints, &res) != 0 || !res) return -1;
    int result = -1;
    for (struct addrinfo *ai = res; ai && result < 0; ai = ai->ai_next) {
        int fd = socket(ai->ai_family, SOCK_STREAM, 0);
        if (fd < 0) continue;
        pthread_mutex_lock(&state_lock);
        void *token = tun_fd >= 0 ? tun_token : NULL;
        pthread_mutex_unlock(&state_lock);
        /* Outbound sockets are handed to the VPN service for protection while the TUN is up. */
        if (token && mark_socket_func) mark_socket_func(token, fd);
        fcntl(fd, F_SETFL, fcntl(fd, F_GETFL) | O_NONBLOCK);
        int rc = connect(fd, ai->ai_addr, ai->ai_addrlen);
        if (rc == 0) {
            result = (int)(now_ms() - start);
        } else if (errno == EINPROGRESS) {
            int left = timeout_ms - (int)(now_ms() - start);
            struct pollfd pfd = {fd, POLLOUT, 0};
            if (left > 0 && poll(&pfd, 1, left) == 1) {
                int err = 0;
                socklen_t len = sizeof err;
                getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len);
                if (err == 0) result = (int)(now_ms() - start);
            }
        }
        close(fd);
    }
    freeaddrinfo(res);
    if (result >= 0 && result < 1) result = 1;
    return result;
}

/* Tests one proxy (or a group's current proxy) and records the delay; returns it. */
static int test_member(const char *name, const char *url, int timeout_ms) {
    char host[256] = "";
    int port = 0;
    int reject = 0;
    pthread_mutex_lock(&state_lock);
    proxy_t *p = resolve_proxy_locked(name, 0);
    char *resolved = p ? strdup(p->name) : NULL;
    if (p && streq(p->type, "Direct")) url_host_port(url, host, sizeof host, &port);
    else if (p && streq(p->type, "Reject")) reject = 1;
    else if (p) {
        snprintf(host, sizeof host, "%s", p->server ? p->server : "");
        port = p->port;
    }
    pthread_mutex_unlock(&state_lock);
    if (!resolved) return DELAY_FAILED;
    int ms = reject ? -1 : tcp_connect_ms(host, port, timeout_ms);
    int delay = ms < 0 ? DELAY_FAILED : ms;
    pthread_mutex_lock(&state_lock);
    proxy_t *q = find_proxy(resolved);
    if (q) q->delay = delay;
    pthread_mutex_unlock(&state_lock);
    free(resolved);
    return delay;
}

typedef struct {
    char *name;
    char *url;
    int timeout_ms;
} test_job;

static void *test_job_run(void *arg) {
    test_job *job = arg;
    test_member(job->name, job->url, job->timeout_ms);
    return NULL;
}

/* Tests every member of a group, sixteen at a time. Returns an error text or NULL. */
static char *health_check_group(const char *group_name) {
    pthread_mutex_lock(&state_lock);
    group_t *g = find_group(group_name);
    if (!g) {
        pthread_mutex_unlock(&state_lock);
        char err[512];
        snprintf(err, sizeof err, "proxy group %s not found", group_name);
        return strdup(err);
    }
    int count = g->member_count;
    test_job *jobs = calloc(count ? count : 1, sizeof *jobs);
    const char *url = g->test_url ? g->test_url : "https://www.gstatic.com/generate_204";
    int timeout = g->timeout_ms > 5000 ? 5000 : g->timeout_ms;
    for (int i = 0; i < count; i++) {
        jobs[i].name = strdup(g->members[i]);
        jobs[i].url = strdup(url);
        jobs[i].timeout_ms = timeout;
        /* A member under test reads as not yet tested until its new result lands. */
        proxy_t *p = resolve_proxy_locked(g->members[i], 0);
        if (p) p->delay = DELAY_UNTESTED;
    }
    pthread_mutex_unlock(&state_lock);
    for (int start = 0; start < count; start += 16) {
        pthread_t threads[16];
        int n = count - start < 16 ? count - start : 16;
        for (int i = 0; i < n; i++) pthread_create(&threads[i], NULL, test_job_run, &jobs[start + i]);
        for (int i = 0; i < n; i++) pthread_join(threads[i], NULL);
    }
    for (int i = 0; i < count; i++) {
        free(jobs[i].name);
        free(jobs[i].url);
    }
    free(jobs);
    emit_log("info", "[HealthCheck] %s: %d proxies tested", group_name, count);
    return NULL;
}

/* ------------------------------------ JSON answers ------------------------------------ */
static void group_json_locked(sbuf *b, group_t *g, const char *sort) {
    const char *now = group_now_locked(g, 0);
    sb_puts(b, "{\"name\":");
    sb_json_str(b, g->name);
    sb_puts(b, ",\"type\":");
    sb_json_str(b, g->type);
    sb_puts(b, ",\"now\":");
    sb_json_str(b, now ? now : "");
    sb_puts(b, ",\"proxies\":[");
    int n = g->member_count;
    int *order = malloc((n ? n : 1) * sizeof *order);
    for (int i = 0; i < n; i++) order[i] = i;
    /* Title sorts by name, Delay by measured delay (untested last); Default keeps config order. */
    for (int i = 1; i < n; i++) {
        for (int j = i; j > 0; j--) {
            const char *a = g->members[order[j - 1]], *c = g->members[order[j]];
            int swap = 0;
            if (streq(sort, "Title")) swap = strcmp(a, c) > 0;
            else if (streq(sort, "Delay")) {
                unsigned da = (unsigned)member_delay_locked(a, 0), dc = (unsigned)member_delay_locked(c, 0);
                swap = da > dc;
            }
            if (!swap) break;
            int t = order[j - 1];
            order[j - 1] = order[j];
            order[j] = t;
        }
    }
    for (int k = 0; k < n; k++) {
        const char *m = g->members[order[k]];
        proxy_t *p = find_proxy(m);
        group_t *sub = p ? NULL : find_group(m);
        const char *type = p ? p->type : sub ? sub->type : "Unknown";
        if (k) sb_puts(b, ",");
        sb_puts(b, "{\"name\":");
        sb_json_str(b, m);
        sb_puts(b, ",\"title\":");
        sb_json_str(b, m);
        sb_puts(b, ",\"subtitle\":");
        if (sub) {
            const char *sub_now = group_now_locked(sub, 1);
            char text[512];
            snprintf(text, sizeof text, "%s(%s)", sub->type, sub_now ? sub_now : "");
            sb_json_str(b, text);
        } else {
            sb_json_str(b, type);
        }
        sb_puts(b, ",\"type\":");
        sb_json_str(b, type);
        int d = member_delay_locked(m, 0);
        if (d != DELAY_UNTESTED) sb_printf(b, ",\"delay\":%d", d);
        sb_puts(b, "}");
    }
    free(order);
    sb_puts(b, "]}");
}

/* ------------------------------------ threads for callbacks ------------------------------------ */
typedef struct {
    void *token;
    char *path;
    char *group;
    char *error;
    int kind; /* 0 load result, 1 health check, 2 health check all */
} async_call;

static void *async_run(void *arg) {
    async_call *call = arg;
    if (call->kind == 0) {
        /* The load itself ran in load(); its result is reported from this thread, as the core does. */
        if (complete_func) complete_func(call->token, call->error);
        free(call->error);
    } else if (call->kind == 1) {
        char *error = health_check_group(call->group);
        if (complete_func) complete_func(call->token, error);
        free(error);
    } else {
        pthread_mutex_lock(&state_lock);
        int n = group_count;
        char **names = malloc((n ? n : 1) * sizeof *names);
        for (int i = 0; i < n; i++) names[i] = strdup(groups[i].name);
        pthread_mutex_unlock(&state_lock);
        for (int i = 0; i < n; i++) {
            free(health_check_group(names[i]));
            free(names[i]);
        }
        free(names);
    }
    free(call->path);
    free(call->group);
    free(call);
    return NULL;
}

static void run_async(async_call *call) {
    pthread_t t;
    pthread_attr_t attr;
    pthread_attr_init(&attr);
    pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
    pthread_create(&t, &attr, async_run, call);
    pthread_attr_destroy(&attr);
}

/* ------------------------------------ sockets ------------------------------------ */
/* Binds and listens at "host:port"; fills the bound address. */
static int listen_at(const char *address, char *bound, size_t bound_size) {
    char host[256];
    const char *colon = strrchr(address, ':');
    if (!colon) return -1;
    snprintf(host, sizeof host, "%.*s", (int)(colon - address), address);
    int port = atoi(colon + 1);
    struct sockaddr_in sa = {0};
    sa.sin_family = AF_INET;
    sa.sin_port = htons(port);
    if (inet_pton(AF_INET, streq(host, "localhost") ? "127.0.0.1" : host, &sa.sin_addr) != 1) return -1;
    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return -1;
    int one = 1;
    setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
    if (bind(fd, (struct sockaddr *)&sa, sizeof sa) != 0 || listen(fd, 16) != 0) {
        close(fd);
        return -1;
    }
    socklen_t len = sizeof sa;
    getsockname(fd, (struct sockaddr *)&sa, &len);
    char ip[64];
    inet_ntop(AF_INET, &sa.sin_addr, ip, sizeof ip);
    if (bound) snprintf(bound, bound_size, "%s:%d", ip, ntohs(sa.sin_port));
    return fd;
}

static void send_all(int fd, const char *data, size_t n) {
    while (n > 0) {
        ssize_t w = send(fd, data, n, MSG_NOSIGNAL);
        if (w <= 0) return;
        data += w;
        n -= (size_t)w;
    }
}

/* The mixed HTTP listener that startHttp opens. Nothing is routed, so each request is refused. */
static void *http_proxy_run(void *arg) {
    int listen_fd = (int)(intptr_t)arg;
    for (;;) {
        int c = accept(listen_fd, NULL, NULL);
        if (c < 0) break;
        static const char reply[] =
            "HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
        send_all(c, reply, sizeof reply - 1);
        close(c);
    }
    return NULL;
}

/* ------------------------------------ controller API ------------------------------------ */
static int hexval(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}
static char *url_decode(const char *s, size_t n) {
    char *out = malloc(n + 1);
    size_t o = 0;
    for (size_t i = 0; i < n; i++) {
        if (s[i] == '%' && i + 2 < n + 0 + 1 && hexval(s[i + 1]) >= 0 && hexval(s[i + 2]) >= 0) {
            out[o++] = (char)(hexval(s[i + 1]) * 16 + hexval(s[i + 2]));
            i += 2;
        } else if (s[i] == '+') {
            out[o++] = ' ';
        } else {
            out[o++] = s[i];
        }
    }
    out[o] = 0;
    return out;
}
static char *query_param(const char *query, const char *key) {
    if (!query) return NULL;
    size_t kl = strlen(key);
    const char *p = query;
    while (p && *p) {
        const char *amp = strchr(p, '&');
        size_t len = amp ? (size_t)(amp - p) : strlen(p);
        if (len > kl && strncmp(p, key, kl) == 0 && p[kl] == '=') return url_decode(p + kl + 1, len - kl - 1);
        p = amp ? amp + 1 : NULL;
    }
    return NULL;
}

static void reply_json(int fd, int status, const char *body) {
    const char *reason = status == 200 ? "OK" : status == 400 ? "Bad Request" : status == 401 ? "Unauthorized"
                       : status == 404 ? "Not Found" : status == 504 ? "Gateway Timeout" : "Service Unavailable";
    char head[256];
    int n = snprintf(head, sizeof head,
                     "HTTP/1.1 %d %s\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: %zu\r\n"
                     "Connection: close\r\n\r\n",
                     status, reason, strlen(body));
    send_all(fd, head, n);
    send_all(fd, body, strlen(body));
}

static long long resident_bytes(void) {
    FILE *f = fopen("/proc/self/statm", "r");
    long long size = 0, resident = 0;
    if (f) {
        if (fscanf(f, "%lld %lld", &size, &resident) != 2) resident = 0;
        fclose(f);
    }
    return resident * sysconf(_SC_PAGESIZE);
}

static void controller_handle(int fd) {
    struct timeval tv = {3, 0};
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    sbuf req = {0};
    char buf[4096];
    while (!req.s || !strstr(req.s, "\r\n\r\n")) {
        ssize_t r = recv(fd, buf, sizeof buf, 0);
        if (r <= 0) break;
        sb_putn(&req, buf, (size_t)r);
        if (req.n > 65536) break;
    }
    char method[16] = "", target[4096] = "";
    if (!req.s || sscanf(req.s, "%15s %4095s", method, target) != 2) {
        reply_json(fd, 400, "{\"message\":\"Body invalid\"}");
        free(req.s);
        return;
    }
    /* Authorization: Bearer <secret>, when the profile sets a secret. */
    pthread_mutex_lock(&state_lock);
    char *secret = xstrdup(controller_secret);
    pthread_mutex_unlock(&state_lock);
    if (secret) {
        int ok = 0;
        for (char *line = strstr(req.s, "\r\n"); line && line[2]; line = strstr(line + 2, "\r\n")) {
            if (strncasecmp(line + 2, "Authorization:", 14) == 0) {
                char *v = line + 16;
                while (*v == ' ') v++;
                ok = strncmp(v, "Bearer ", 7) == 0 && strncmp(v + 7, secret, strlen(secret)) == 0 &&
                     (v[7 + strlen(secret)] == '\r' || v[7 + strlen(secret)] == 0);
                break;
            }
        }
        free(secret);
        if (!ok) {
            reply_json(fd, 401, "{\"message\":\"Unauthorized\"}");
            free(req.s);
            return;
        }
    }
    free(req.s);
    char *query = strchr(target, '?');
    if (query) *query++ = 0;
    sbuf body = {0};
    if (strcmp(method, "GET") != 0) {
        reply_json(fd, 404, "{\"message\":\"Not Found\"}");
        return;
    }
    if (strcmp(target, "/traffic") == 0) {
        pthread_mutex_lock(&state_lock);
        sb_printf(&body, "{\"up\":%lld,\"down\":%lld}", traffic_up_now, traffic_down_now);
        pthread_mutex_unlock(&state_lock);
        reply_json(fd, 200, sb_str(&body));
    } else if (strcmp(target, "/memory") == 0) {
        sb_printf(&body, "{\"inuse\":%lld,\"oslimit\":0}", resident_bytes());
        reply_json(fd, 200, sb_str(&body));
    } else if (strcmp(target, "/connections") == 0) {
        pthread_mutex_lock(&state_lock);
        /* Nothing is routed through this engine, so it holds no open connections. */
        sb_printf(&body, "{\"downloadTotal\":%lld,\"uploadTotal\":%lld,\"connections\":[],\"memory\":%lld}",
                  traffic_down_total, traffic_up_total, resident_bytes());
        pthread_mutex_unlock(&state_lock);
        reply_json(fd, 200, sb_str(&body));
    } else if (strcmp(target, "/version") == 0) {
        pthread_mutex_lock(&state_lock);
        sb_puts(&body, "{\"meta\":true,\"version\":");
        sb_json_str(&body, core_version ? core_version : "unknown");
        sb_puts(&body, "}");
        pthread_mutex_unlock(&state_lock);
        reply_json(fd, 200, sb_str(&body));
    } else if (strncmp(target, "/proxies/", 9) == 0 && strlen(target) > 15 &&
               strcmp(target + strlen(target) - 6, "/delay") == 0) {
        char *name = url_decode(target + 9, strlen(target) - 9 - 6);
        char *url = query_param(query, "url");
        char *timeout = query_param(query, "timeout");
        int timeout_ms = timeout ? atoi(timeout) : 5000;
        pthread_mutex_lock(&state_lock);
        int known = find_proxy(name) || find_group(name);
        pthread_mutex_unlock(&state_lock);
        if (!known) {
            reply_json(fd, 404, "{\"message\":\"resource not found\"}");
        } else if (!url || !*url || timeout_ms <= 0) {
            reply_json(fd, 400, "{\"message\":\"Body invalid\"}");
        } else {
            int delay = test_member(name, url, timeout_ms);
            if (delay >= DELAY_FAILED) {
                reply_json(fd, 504, "{\"message\":\"Timeout\"}");
            } else {
                sb_printf(&body, "{\"delay\":%d}", delay);
                reply_json(fd, 200, sb_str(&body));
            }
        }
        free(name);
        free(url);
        free(timeout);
    } else {
        reply_json(fd, 404, "{\"message\":\"Not Found\"}");
    }
    free(body.s);
}

static void *controller_conn_run(void *arg) {
    int fd = (int)(intptr_t)arg;
    controller_handle(fd);
    shutdown(fd, SHUT_WR);
    close(fd);
    return NULL;
}

static void *controller_run(void *arg) {
    int listen_fd = (int)(intptr_t)arg;
    for (;;) {
        int c = accept(listen_fd, NULL, NULL);
        if (c < 0) break;
        pthread_t t;
        pthread_attr_t attr;
        pthread_attr_init(&attr);
        pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
        if (pthread_create(&t, &attr, controller_conn_run, (void *)(intptr_t)c) != 0) close(c);
        pthread_attr_destroy(&attr);
    }
    return NULL;
}

static void stop_listener(int *fd, pthread_t *thread) {
    if (*fd < 0) return;
    shutdown(*fd, SHUT_RDWR);
    close(*fd);
    pthread_join(*thread, NULL);
    *fd = -1;
}

/* (Re)starts the controller on the loaded profile's address. Called without state_lock. */
static void restart_controller(void) {
    pthread_mutex_lock(&state_lock);
    char *address = xstrdup(controller_address);
    pthread_mutex_unlock(&state_lock);
    stop_listener(&controller_fd, &controller_thread);
    if (!address) return;
    char bound[128];
    int fd = listen_at(address, bound, sizeof bound);
    if (fd < 0) {
        emit_log("warning", "external controller listen %s: %s", address, strerror(errno));
    } else {
        controller_fd = fd;
        pthread_create(&controller_thread, NULL, controller_run, (void *)(intptr_t)fd);
        emit_log("info", "RESTful API listening at: %s", bound);
    }
    free(address);
}

/* ------------------------------------ exported functions ------------------------------------ */
void coreInit(const char *home, const char *versionName, const char *coreVersion, int sdk) {
    pthread_mutex_lock(&state_lock);
    free(home_dir);
    free(version_name);
    free(core_version);
    home_dir = xstrdup(home);
    version_name = xstrdup(versionName);
    core_version = xstrdup(coreVersion);
    sdk_int = sdk;
    pthread_mutex_unlock(&state_lock);
    emit_log("info", "core initialised: home=%s app=%s core=%s sdk=%d", home ? home : "", versionName ? versionName : "",
             coreVersion ? coreVersion : "", sdk);
}

void clearOverride(int slot) {
    if (slot < 0 || slot >= 8) return;
    pthread_mutex_lock(&state_lock);
    free(overrides[slot]);
    overrides[slot] = NULL;
    pthread_mutex_unlock(&state_lock);
}

void writeOverride(int slot, const char *content) {
    if (slot < 0 || slot >= 8) return;
    pthread_mutex_lock(&state_lock);
    free(overrides[slot]);
    overrides[slot] = xstrdup(content);
    pthread_mutex_unlock(&state_lock);
}

const char *readOverride(int slot) {
    if (slot < 0 || slot >= 8) return NULL;
    pthread_mutex_lock(&state_lock);
    char *copy = xstrdup(overrides[slot] ? overrides[slot] : "");
    pthread_mutex_unlock(&state_lock);
    return hand_back(copy);
}

void load(void *callback, const char *path) {
    async_call *call = calloc(1, sizeof *call);
    call->token = callback;
    call->kind = 0;
    /* The controller follows the profile once it is loaded; the callback fires after that. */
    pthread_mutex_lock(&state_lock);
    call->error = load_profile_locked(path ? path : "");
    char *mode = xstrdup(mode_name);
    int pc = proxy_count - 2, gc = group_count;
    pthread_mutex_unlock(&state_lock);
    if (call->error) {
        emit_log("error", "load profile %s: %s", path ? path : "", call->error);
    } else {
        emit_log("info", "profile loaded: mode=%s, %d proxies, %d groups", mode, pc, gc);
        restart_controller();
    }
    free(mode);
    run_async(call);
}

void notifyDnsChanged(const char *dns) {
    pthread_mutex_lock(&state_lock);
    free(dns_servers);
    dns_servers = xstrdup(dns);
    pthread_mutex_unlock(&state_lock);
    emit_log("debug", "dns changed: %s", dns ? dns : "");
}

void notifyInstalledAppsChanged(const char *packages) {
    pthread_mutex_lock(&state_lock);
    free(installed_apps);
    installed_apps = xstrdup(packages);
    pthread_mutex_unlock(&state_lock);
}

void notifyTimeZoneChanged(const char *zone, int offset) {
    pthread_mutex_lock(&state_lock);
    free(time_zone);
    time_zone = xstrdup(zone);
    pthread_mutex_unlock(&state_lock);
    emit_log("debug", "time zone changed: %s (%d)", zone ? zone : "", offset);
}

int startTun(int fd, const char *stack, const char *gateway, const char *portal, const char *dns, void *callback) {
    if (fd < 0) return 1;
    pthread_mutex_lock(&state_lock);
    if (!profile_loaded) {
        pthread_mutex_unlock(&state_lock);
        emit_log("error", "start tun: no profile loaded");
        return 2;
    }
    void *previous = tun_fd >= 0 ? tun_token : NULL;
    int previous_fd = tun_fd;
    tun_fd = fd;
    tun_token = callback;
    free(tun_stack);
    free(tun_gateway);
    free(tun_portal);
    free(tun_dns);
    tun_stack = xstrdup(stack);
    tun_gateway = xstrdup(gateway);
    tun_portal = xstrdup(portal);
    tun_dns = xstrdup(dns);
    pthread_mutex_unlock(&state_lock);
    if (previous_fd >= 0 && previous_fd != fd) close(previous_fd);
    if (previous && release_object_func) release_object_func(previous);
    emit_log("info", "TUN started: fd=%d stack=%s gateway=%s portal=%s dns=%s", fd, stack ? stack : "",
             gateway ? gateway : "", portal ? portal : "", dns ? dns : "");
    return 0;
}

void stopTun(void) {
    pthread_mutex_lock(&state_lock);
    int fd = tun_fd;
    void *token = tun_token;
    tun_fd = -1;
    tun_token = NULL;
    pthread_mutex_unlock(&state_lock);
    if (fd < 0) return;
    /* The descriptor was detached to the core, which owns and closes it. */
    close(fd);
    if (token && release_object_func) release_object_func(token);
    emit_log("info", "TUN stopped");
}

const char *startHttp(const char *address) {
    char bound[128];
    stop_listener(&http_listen_fd, &http_thread);
    int fd = listen_at(address ? address : "", bound, sizeof bound);
    if (fd < 0) {
        emit_log("error", "start http listener %s: %s", address ? address : "", strerror(errno));
        return hand_back(strdup(""));
    }
    http_listen_fd = fd;
    pthread_create(&http_thread, NULL, http_proxy_run, (void *)(intptr_t)fd);
    emit_log("info", "HTTP proxy listening at: %s", bound);
    return hand_back(strdup(bound));
}

void stopHttp(void) { stop_listener(&http_listen_fd, &http_thread); }

void reset(void) {
    stop_listener(&controller_fd, &controller_thread);
    pthread_mutex_lock(&state_lock);
    free_profile();
    free(mode_name);
    mode_name = NULL;
    traffic_up_now = traffic_down_now = 0;
    pthread_mutex_unlock(&state_lock);
    emit_log("info", "core reset");
}

const char *queryTunnelState(void) {
    sbuf b = {0};
    pthread_mutex_lock(&state_lock);
    sb_puts(&b, "{\"mode\":");
    sb_json_str(&b, mode_name ? mode_name : "rule");
    sb_printf(&b, ",\"loaded\":%s,\"tun\":%s}", profile_loaded ? "true" : "false", tun_fd >= 0 ? "true" : "false");
    pthread_mutex_unlock(&state_lock);
    return hand_back(b.s);
}

const char *queryConfiguration(void) {
    sbuf b = {0};
    pthread_mutex_lock(&state_lock);
    if (!profile_loaded) {
        pthread_mutex_unlock(&state_lock);
        return hand_back(strdup(""));
    }
    sb_puts(&b, "{\"mode\":");
    sb_json_str(&b, mode_name);
    sb_printf(&b, ",\"mixed-port\":%d,\"external-controller\":", mixed_port);
    sb_json_str(&b, controller_address);
    sb_puts(&b, ",\"profile\":");
    sb_json_str(&b, profile_path);
    sb_puts(&b, ",\"proxies\":[");
    for (int i = 0; i < proxy_count; i++) {
        if (i) sb_puts(&b, ",");
        sb_json_str(&b, proxies[i].name);
    }
    sb_puts(&b, "],\"proxy-groups\":[");
    for (int i = 0; i < group_count; i++) {
        if (i) sb_puts(&b, ",");
        sb_json_str(&b, groups[i].name);
    }
    sb_printf(&b, "],\"rules\":%d}", rule_count);
    pthread_mutex_unlock(&state_lock);
    return hand_back(b.s);
}

const char *queryGroupNames(int excludeNotSelectable) {
    sbuf b = {0};
    sb_puts(&b, "[");
    pthread_mutex_lock(&state_lock);
    int n = 0;
    if (profile_loaded && !streq(mode_name, "direct")) {
        for (int i = 0; i < group_count; i++) {
            int is_global = streq(groups[i].name, "GLOBAL");
            /* Global mode offers GLOBAL alone; rule mode offers the profile's own groups. */
            if (streq(mode_name, "global") ? !is_global : is_global) continue;
            if (excludeNotSelectable && !streq(groups[i].type, "Selector")) continue;
            if (n++) sb_puts(&b, ",");
            sb_json_str(&b, groups[i].name);
        }
    }
    pthread_mutex_unlock(&state_lock);
    sb_puts(&b, "]");
    return hand_back(b.s);
}

const char *queryGroup(const char *name, const char *sortMode) {
    sbuf b = {0};
    pthread_mutex_lock(&state_lock);
    group_t *g = profile_loaded ? find_group(name) : NULL;
    if (g) group_json_locked(&b, g, sortMode ? sortMode : "Default");
    pthread_mutex_unlock(&state_lock);
    return hand_back(b.s ? b.s : strdup(""));
}

int patchSelector(const char *group, const char *name) {
    pthread_mutex_lock(&state_lock);
    group_t *g = find_group(group);
    int ok = g && streq(g->type, "Selector") && group_has_member(g, name);
    if (ok) {
        free(g->selected);
        g->selected = strdup(name);
        keep_selection_locked(group, name);
    }
    pthread_mutex_unlock(&state_lock);
    if (ok) emit_log("info", "[Selector] %s -> %s", group, name);
    else emit_log("warning", "[Selector] %s cannot select %s", group ? group : "", name ? name : "");
    return ok;
}

void healthCheck(void *callback, const char *group) {
    async_call *call = calloc(1, sizeof *call);
    call->token = callback;
    call->group = strdup(group ? group : "");
    call->kind = 1;
    run_async(call);
}

void healthCheckAll(void) {
    async_call *call = calloc(1, sizeof *call);
    call->kind = 2;
    run_async(call);
}

void queryNow(long long *up, long long *down) {
    pthread_mutex_lock(&state_lock);
    if (up) *up = traffic_up_now;
    if (down) *down = traffic_down_now;
    pthread_mutex_unlock(&state_lock);
}

void queryTotal(long long *up, long long *down) {
    pthread_mutex_lock(&state_lock);
    if (up) *up = traffic_up_total;
    if (down) *down = traffic_down_total;
    pthread_mutex_unlock(&state_lock);
}

void subscribeLogcat(void *callback) {
    pthread_mutex_lock(&state_lock);
    logcat_token = callback;
    int n = log_count, start = log_start;
    char **lines = malloc((n ? n : 1) * sizeof *lines);
    for (int i = 0; i < n; i++) lines[i] = strdup(log_lines[(start + i) % LOG_LIMIT]);
    pthread_mutex_unlock(&state_lock);
    /* A new subscriber first receives the tail that is kept. */
    for (int i = 0; i < n; i++) {
        if (callback && logcat_received_func) logcat_received_func(callback, lines[i]);
        free(lines[i]);
    }
    free(lines);
}

const char *queryProviders(void) { return hand_back(strdup("[]")); }

void updateProvider(void *callback, const char *group, const char *name) {
    char err[512];
    snprintf(err, sizeof err, "provider %s/%s not found", group ? group : "", name ? name : "");
    if (complete_func) complete_func(callback, err);
}

/* Checks that the profile at path parses; reports progress, then completes with an error or NULL. */
void fetchAndValid(void *callback, const char *path, const char *url, int force) {
    (void)url;
    (void)force;
    if (fetch_report_func) fetch_report_func(callback, "{\"action\":\"Verifying\",\"args\":[]}");
    char file[4096];
    snprintf(file, sizeof file, "%s/config.yaml", path ? path : "");
    char *text = read_file(file);
    char *error = NULL;
    if (!text) {
        char msg[4200];
        snprintf(msg, sizeof msg, "open %s: %s", file, strerror(errno));
        error = strdup(msg);
    } else {
        ynode *root = yparse(text);
        if (root->type != Y_MAP) error = strdup("parse config: the profile is not a YAML mapping");
        yfree(root);
        free(text);
    }
    if (fetch_complete_func) fetch_complete_func(callback, error);
    free(error);
}

const char *installSideloadGeoip(void *callback, int type) {
    (void)type;
    if (complete_func) complete_func(callback, NULL);
    return hand_back(strdup(""));
}

void forceGc(void) {}

void suspend(int value) {
    pthread_mutex_lock(&state_lock);
    suspended = value;
    pthread_mutex_unlock(&state_lock);
}

/* ------------------------------------ VNet client ------------------------------------ */
static char *json_field(const char *json, const char *key) {
    if (!json) return NULL;
    char pattern[128];
    snprintf(pattern, sizeof pattern, "\"%s\"", key);
    const char *k = strstr(json, pattern);
    if (!k) return NULL;
    k = strchr(k + strlen(pattern), ':');
    if (!k) return NULL;
    k++;
    while (*k == ' ' || *k == '\t' || *k == '\n') k++;
    if (*k == '"') {
        sbuf b = {0};
        for (k++; *k && *k != '"'; k++) {
            if (*k == '\\' && k[1]) k++;
            sb_putn(&b, k, 1);
        }
        return b.s ? b.s : strdup("");
    }
    const char *end = k;
    while (*end && *end != ',' && *end != '}' && *end != ' ') end++;
    return end > k ? strndup(k, end - k) : NULL;
}

static const char *vnet_reply(int status, const char *body) {
    sbuf b = {0};
    sb_printf(&b, "{\"status\":%d,\"body\":", status);
    sb_json_str(&b, body);
    sb_puts(&b, "}");
    return hand_back(b.s);
}
static const char *vnet_error(int status, const char *code, const char *msg) {
    sbuf e = {0};
    sb_puts(&e, "{\"code\":");
    sb_json_str(&e, code);
    sb_puts(&e, ",\"msg\":");
    sb_json_str(&e, msg);
    sb_puts(&e, "}");
    const char *r = vnet_reply(status, e.s);
    free(e.s);
    return r;
}

typedef struct {
    char *host, *token, *device, *name;
    int port;
} relay_target;

/* The first vnet relay of the loaded profile with the pushed credentials; 0 when there is none. */
static int relay_find(relay_target *t, int *has_creds) {
    memset(t, 0, sizeof *t);
    pthread_mutex_lock(&state_lock);
    *has_creds = vnet_creds.access_token != NULL;
    for (int i = 0; i < proxy_count && !t->host; i++) {
        if (!streq(proxies[i].type, "Vnet")) continue;
        t->host = xstrdup(proxies[i].server);
        t->port = proxies[i].port;
        t->token = xstrdup(vnet_creds.access_token);
        t->device = xstrdup(vnet_creds.device_id);
        t->name = xstrdup(vnet_device_name);
    }
    pthread_mutex_unlock(&state_lock);
    return t->host != NULL;
}
static void relay_free(relay_target *t) { free(t->host), free(t->token), free(t->device), free(t->name); }

/*
 * One POST to the relay (HTTP/1.0, the body and the credentials as headers); returns the answer's
 * body and sets *status, or NULL when the relay can't be reached.
 */
static char *relay_call(const relay_target *t, const char *path, const char *body, int *status) {
    struct addrinfo hints = {0}, *res = NULL;
    char service[16];
    snprintf(service, sizeof service, "%d", t->port);
    hints.ai_socktype = SOCK_STREAM;
    if (!t->host || getaddrinfo(t->host, service, &hints, &res) != 0 || !res) return NULL;
    int fd = socket(res->ai_family, SOCK_STREAM, 0);
    struct timeval tv = {3, 0};
    if (fd >= 0) {
        pthread_mutex_lock(&state_lock);
        void *token = tun_fd >= 0 ? tun_token : NULL;
        pthread_mutex_unlock(&state_lock);
        if (token && mark_socket_func) mark_socket_func(token, fd);
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    }
    if (fd < 0 || connect(fd, res->ai_addr, res->ai_addrlen) != 0) {
        if (fd >= 0) close(fd);
        freeaddrinfo(res);
        return NULL;
    }
    freeaddrinfo(res);
    sbuf req = {0};
    sb_printf(&req, "POST /vnet%s HTTP/1.0\r\nHost: %s:%d\r\nContent-Type: application/json\r\n", path, t->host, t->port);
    sb_printf(&req, "Authorization: Bearer %s\r\nX-Device-Id: %s\r\n", t->token ? t->token : "", t->device ? t->device : "");
    if (t->name) sb_printf(&req, "X-Device-Name: %s\r\n", t->name);
    sb_printf(&req, "Content-Length: %d\r\nConnection: close\r\n\r\n", (int)strlen(body ? body : ""));
    sb_puts(&req, body ? body : "");
    int sent = send(fd, req.s, req.n, 0) == (ssize_t)req.n;
    free(req.s);
    sbuf reply = {0};
    char buf[4096];
    ssize_t n;
    while (sent && (n = recv(fd, buf, sizeof buf, 0)) > 0) sb_putn(&reply, buf, n);
    close(fd);
    char *head_end = reply.s ? strstr(reply.s, "\r\n\r\n") : NULL;
    if (!head_end || sscanf(reply.s, "HTTP/%*s %d", status) != 1) {
        free(reply.s);
        return NULL;
    }
    char *answer = strdup(head_end + 4);
    free(reply.s);
    return answer;
}

/* The client's status as the relay gives it: its networks and peers, or why it has none. */
static const char *vnet_status(void) {
    relay_target t;
    int has_creds;
    sbuf b = {0};
    sb_puts(&b, "{\"clients\":[");
    if (relay_find(&t, &has_creds)) {
        int status = 0;
        long long start = now_ms();
        char *answer = has_creds && vnet_sessions ? relay_call(&t, "/status", "{}", &status) : NULL;
        int rtt = answer ? (int)(now_ms() - start) + 1 : 0;
        const char *state = !has_creds ? "waiting_credentials" : !vnet_sessions ? "idle" : !answer ? "connecting"
                            : status == 200 ? "ready" : "auth_failed";
        char *reject = answer && status != 200 ? json_field(answer, "code") : NULL;
        pthread_mutex_lock(&state_lock);
        if (has_creds && vnet_sessions && !answer) {
            char msg[512];
            snprintf(msg, sizeof msg, "dial tcp %s:%d: connection failed", t.host, t.port);
            free(vnet_last_error);
            vnet_last_error = strdup(msg);
        }
        sb_puts(&b, "{\"state\":");
        sb_json_str(&b, state);
        sb_printf(&b, ",\"relay\":\"%s:%d\",\"device_id\":", t.host, t.port);
        sb_json_str(&b, t.device ? t.device : "");
        sb_printf(&b, ",\"session_id\":\"vnet-%d\",", vnet_sessions);
        /* The relay's answer is an object holding "networks" and "peers"; its members go in as they are. */
        if (answer && status == 200 && answer[0] == '{' && strlen(answer) > 2) sb_putn(&b, answer + 1, strlen(answer) - 2);
        else sb_puts(&b, "\"networks\":[],\"peers\":{}");
        sb_puts(&b, ",\"last_error\":");
        sb_json_str(&b, vnet_last_error ? vnet_last_error : "");
        sb_puts(&b, ",\"reject_reason\":");
        sb_json_str(&b, reject ? reject : "");
        sb_printf(&b, ",\"rtt_ms\":%d,\"connected_at\":%ld}", rtt, rtt ? (long)time(NULL) : 0L);
        pthread_mutex_unlock(&state_lock);
        free(answer), free(reject);
        relay_free(&t);
    }
    sb_puts(&b, "]}");
    const char *r = vnet_reply(200, b.s);
    free(b.s);
    return r;
}

const char *vnetRequest(const char *method, const char *path, const char *body) {
    if (!method || !path) return vnet_error(400, "bad_request", "method and path are required");
    if (streq(method, "GET") && streq(path, "/status")) return vnet_status();
    if (streq(method, "PUT") && streq(path, "/credentials")) {
        char *device = json_field(body, "device_id"), *merchant = json_field(body, "merchant_id");
        char *token = json_field(body, "access_token"), *token_device = json_field(body, "token_device_id");
        if (!device || !*device || !token || !*token) {
            free(device), free(merchant), free(token), free(token_device);
            return vnet_error(400, "bad_request", "device_id and access_token are required");
        }
        pthread_mutex_lock(&state_lock);
        free(vnet_creds.device_id), free(vnet_creds.merchant_id), free(vnet_creds.access_token),
            free(vnet_creds.token_device_id);
        vnet_creds.device_id = device;
        vnet_creds.merchant_id = merchant;
        vnet_creds.access_token = token;
        vnet_creds.token_device_id = token_device;
        vnet_sessions++;
        pthread_mutex_unlock(&state_lock);
        emit_log("info", "[VNet] credentials updated for device %s", device);
        return vnet_reply(200, "{\"ok\":true}");
    }
    if (streq(method, "DELETE") && streq(path, "/sessions")) {
        pthread_mutex_lock(&state_lock);
        vnet_sessions = 0;
        free(vnet_last_error);
        vnet_last_error = NULL;
        pthread_mutex_unlock(&state_lock);
        emit_log("info", "[VNet] sessions closed");
        return vnet_reply(200, "{\"ok\":true}");
    }
    /* Network and device management is the relay's; its answer is handed back as it is. */
    if (streq(method, "POST") && (streq(path, "/network") || streq(path, "/device") || streq(path, "/members/remove"))) {
        relay_target t;
        int has_creds, status = 0;
        if (!relay_find(&t, &has_creds) || !has_creds) {
            relay_free(&t);
            return vnet_error(409, "not_ready", "credentials have not been set");
        }
        char *answer = relay_call(&t, path, body, &status);
        relay_free(&t);
        if (!answer) return vnet_error(502, "relay_unreachable", "the relay can't be reached");
        const char *r = vnet_reply(status, answer);
        free(answer);
        return r;
    }
    return vnet_error(404, "not_found", "unknown vnet request");
}
