/*
 * Checks BaseModelDao.updateList against the ActiveAndroid table of PartyWorkType. A full update
 * replaces every row in one project's scope, while a windowed update replaces only the rows in its
 * window. The helpers build rows with given type ids and read back, in table order, the type ids
 * stored for a project.
 */
package com.nd.hy.android.educloud.base;

import com.activeandroid.query.Select;
import com.nd.hy.android.educloud.model.PartyWorkType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The cached rows of a scope, page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseModelDaoTest {

    private static BaseModelDao<PartyWorkType> dao(String project) {
        // The scope is the where clause "projectId = ?" with the project as its only argument, so
        // each test's expectations hold per project.
        return new BaseModelDao<PartyWorkType>(PartyWorkType.class, "projectId = ?", new String[]{project});
    }

    private static List<PartyWorkType> rows(String project, int... typeIds) {
        List<PartyWorkType> rows = new ArrayList<>();
        for (int typeId : typeIds) {
            PartyWorkType row = new PartyWorkType();
            row.setTypeId(typeId);
            row.setProjectId(project);
            rows.add(row);
        }
        return rows;
    }

    private static List<Integer> stored(String project) {
        List<Integer> typeIds = new ArrayList<>();
        for (PartyWorkType row : new Select().from(PartyWorkType.class).where("projectId = ?", project).<PartyWorkType>execute()) {
            typeIds.add(row.getTypeId());
        }
        return typeIds;
    }

    @Test
    public void pageReplacesOnlyItsWindowAndPageZeroReplacesTheScope() {
        dao("1").updateList(rows("1", 1, 2));
        // Trace: after 1 and 2, the window 2, 2 adds 3 and 4 after them. Writing only 5 to the
        // same window removes 3 and 4 and keeps 5. A full update then leaves only 6.
        dao("1").updateList(rows("1", 3, 4), 2, 2);
        assertEquals(Arrays.asList(1, 2, 3, 4), stored("1"));
        dao("1").updateList(rows("1", 5), 2, 2);
        assertEquals(Arrays.asList(1, 2, 5), stored("1"));
        dao("1").updateList(rows("1", 6));
        assertEquals(Arrays.asList(6), stored("1"));
    }

    @Test
    public void updatesOfOneScopeLeaveAnothersRows() {
        dao("1").updateList(rows("1", 1, 2));
        dao("2").updateList(rows("2", 3));
        // Scope 2 holds only 3 until the window 1, 1 adds 4 after it. Scope 1's rows 1 and 2
        // outlast every update of scope 2, including its full replace.
        dao("2").updateList(rows("2", 4), 1, 1);
        assertEquals(Arrays.asList(3, 4), stored("2"));
        dao("2").updateList(rows("2", 5));
        assertEquals(Arrays.asList(1, 2), stored("1"));
        assertEquals(Arrays.asList(5), stored("2"));
    }
}
