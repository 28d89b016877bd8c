/*
 * Working replacement for the cloud data SDK's query, written from the app's calls only.
 * The table is the model class given as type argument of the listener (new FindListener<Posts>()
 * {...}), or the class passed to count; for a relation query whose listener names no class,
 * the class the relation was stored with. Rows are filtered, ordered and paged in Java.
 */
package cn.bmob.v3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

public class BmobQuery<T> {

    /** Each condition: {op, key, value}; op is eq, ne, gte, lte, in or related. */
    private final List<Object[]> where = new ArrayList<>();

    private String include;

    private String order;

    private String keys;

    private int limit = -1;

    private int skip;

    public BmobQuery() {
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.add(new Object[]{"eq", key, value});
        return this;
    }

    public BmobQuery<T> addWhereNotEqualTo(String key, Object value) {
        where.add(new Object[]{"ne", key, value});
        return this;
    }

    public BmobQuery<T> addWhereGreaterThanOrEqualTo(String key, Object value) {
        where.add(new Object[]{"gte", key, value});
        return this;
    }

    public BmobQuery<T> addWhereLessThanOrEqualTo(String key, Object value) {
        where.add(new Object[]{"lte", key, value});
        return this;
    }

    public BmobQuery<T> addWhereContainedIn(String key, Collection<?> values) {
        where.add(new Object[]{"in", key, values});
        return this;
    }

    public BmobQuery<T> addWhereRelatedTo(String key, BmobPointer owner) {
        where.add(new Object[]{"related", key, owner});
        return this;
    }

    /** Every condition of every given query applies too. */
    public BmobQuery<T> and(List<BmobQuery<T>> queries) {
        for (BmobQuery<T> q : queries) where.addAll(q.where);
        return this;
    }

    public BmobQuery<T> include(String keys) {
        this.include = keys;
        return this;
    }

    public BmobQuery<T> order(String keys) {
        this.order = keys;
        return this;
    }

    public BmobQuery<T> addQueryKeys(String keys) {
        this.keys = keys;
        return this;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void findObjects(Context context, final FindListener<T> listener) {
        List<T> found = null;
        BmobException error = null;
        // The rows are read and decoded on the calling thread before findObjects returns, unlike
        // the SDK, which queries its server in the background. Only the listener call waits for
        // the main thread.
        try {
            LocalCloud cloud = LocalCloud.get(context);
            List<LocalCloud.Row> rows = select(cloud, LocalCloud.typeArgument(listener));
            found = new ArrayList<>();
            for (LocalCloud.Row r : rows) found.add(decode(cloud, r));
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(LocalCloud.OTHER, e.toString());
        }
        final List<T> result = found;
        final BmobException failure = error;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess(result);
                else listener.onError(failure.getErrorCode(), failure.getMessage());
            }
        });
    }

    public void getObject(Context context, String objectId, final GetListener<T> listener) {
        T found = null;
        BmobException error = null;
        try {
            LocalCloud cloud = LocalCloud.get(context);
            resolved = LocalCloud.typeArgument(listener);
            if (resolved == null) throw new BmobException(LocalCloud.OTHER, "no table named for this query");
            LocalCloud.Row r = cloud.row(LocalCloud.table(resolved), objectId);
            if (r == null) throw new BmobException(LocalCloud.NOT_FOUND, "object not found for " + objectId);
            found = decode(cloud, r);
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(LocalCloud.OTHER, e.toString());
        }
        final T result = found;
        final BmobException failure = error;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess(result);
                else listener.onFailure(failure.getErrorCode(), failure.getMessage());
            }
        });
    }

    public void count(Context context, Class<?> modelClass, final CountListener listener) {
        int n = 0;
        BmobException error = null;
        try {
            int oldLimit = limit, oldSkip = skip;
            limit = -1;
            skip = 0;
            try {
                n = select(LocalCloud.get(context), modelClass).size();
            } finally {
                limit = oldLimit;
                skip = oldSkip;
            }
        } catch (BmobException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new BmobException(LocalCloud.OTHER, e.toString());
        }
        final int count = n;
        final BmobException failure = error;
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) listener.onSuccess(count);
                else listener.onFailure(failure.getErrorCode(), failure.getMessage());
            }
        });
    }

    /** The class whose objects the last run returned. */
    private Class<?> resolved;

    @SuppressWarnings("unchecked")
    private T decode(LocalCloud cloud, LocalCloud.Row r) throws BmobException {
        return (T) cloud.decode(r, resolved, split(include), split(keys));
    }

    private static Set<String> split(String names) {
        if (names == null) return null;
        Set<String> set = new HashSet<>();
        for (String s : names.split(",")) if (!s.trim().isEmpty()) set.add(s.trim());
        return set;
    }

    @SuppressWarnings("unchecked")
    private List<LocalCloud.Row> select(final LocalCloud cloud, Class<?> modelClass) throws BmobException {
        // relation conditions: the related objectIds, and the class the relation was stored with
        List<Set<String>> relatedIds = new ArrayList<>();
        Class<?> relatedClass = null;
        for (Object[] w : where) {
            if ("related".equals(w[0])) {
                Object[] rel = cloud.related((BmobPointer) w[2], (String) w[1]);
                relatedIds.add((Set<String>) rel[0]);
                if (relatedClass == null) relatedClass = (Class<?>) rel[1];
            }
        }
        resolved = modelClass != null ? modelClass : relatedClass;
        if (resolved == null) throw new BmobException(LocalCloud.OTHER, "no table named for this query");
        List<LocalCloud.Row> rows = new ArrayList<>();
        for (LocalCloud.Row r : cloud.rows(LocalCloud.table(resolved))) {
            boolean ok = true;
            int rel = 0;
            for (Object[] w : where) {
                if ("related".equals(w[0])) {
                    ok = relatedIds.get(rel++).contains(r.objectId);
                } else {
                    ok = matches((String) w[0], LocalCloud.norm(r.get((String) w[1])), cloud.normValue(w[2]));
                }
                if (!ok) break;
            }
            if (ok) rows.add(r);
        }
        if (order != null) {
            final List<String> orderKeys = Arrays.asList(order.split(","));
            Collections.sort(rows, new Comparator<LocalCloud.Row>() {
                @Override
                public int compare(LocalCloud.Row a, LocalCloud.Row b) {
                    for (String k : orderKeys) {
                        k = k.trim();
                        boolean desc = k.startsWith("-");
                        if (desc) k = k.substring(1);
                        int c = LocalCloud.compare(LocalCloud.norm(a.get(k)), LocalCloud.norm(b.get(k)));
                        // rows made within the same second keep their order of making
                        if (c == 0 && ("createdAt".equals(k) || "updatedAt".equals(k))) c = Long.compare(a.seq, b.seq);
                        if (c != 0) return desc ? -c : c;
                    }
                    return 0;
                }
            });
        }
        int from = Math.min(Math.max(skip, 0), rows.size());
        int to = limit < 0 ? rows.size() : Math.min(rows.size(), from + limit);
        return new ArrayList<>(rows.subList(from, to));
    }

    private static boolean matches(String op, Object stored, Object value) {
        switch (op) {
            case "eq":
                return equal(stored, value);
            case "ne":
                return !equal(stored, value);
            case "gte":
                return LocalCloud.comparable(stored, value) && LocalCloud.compare(stored, value) >= 0;
            case "lte":
                return LocalCloud.comparable(stored, value) && LocalCloud.compare(stored, value) <= 0;
            case "in":
                if (!(value instanceof List)) return false;
                if (stored instanceof List) {
                    for (Object s : (List<?>) stored) if (((List<?>) value).contains(s)) return true;
                    return false;
                }
                return ((List<?>) value).contains(stored);
            default:
                return false;
        }
    }

    private static boolean equal(Object stored, Object value) {
        if (stored instanceof List && !(value instanceof List)) return ((List<?>) stored).contains(value);
        return stored == null ? value == null : stored.equals(value);
    }
}
