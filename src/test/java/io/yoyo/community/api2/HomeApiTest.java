/*
 * Checks HomeApi.getArticles paging against the stub server with a page size of 2. Page 1 must be
 * full and report more than one page, and the last page must hold one or two articles that start
 * differently from page 1. The page after the last must come back with null data rather than an
 * error.
 */
package io.yoyo.community.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.library.Config;
import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeApiTest {

    @Before
    public void setUp() {
        Config.putString("base_url", StubServer.get().url());
    }

    @Test
    public void readsAPageAndTheLastPage() {
        // as the list screens call it: (keyword, classify, page size, page number)
        PageDTO<ArticleEntity> first = HomeApi.getInstance().getArticles(null, null, 2, 1).toBlocking().first();
        assertEquals(2, first.getData().size());
        assertTrue(first.getLastPage() > 1);

        PageDTO<ArticleEntity> last = HomeApi.getInstance().getArticles(null, null, 2, first.getLastPage())
                .toBlocking().first();
        assertFalse(last.nullData());
        assertTrue(last.getData().size() <= 2);
        // Comparing first ids shows that the last page is not page 1 served again.
        assertTrue(last.getData().get(0).getId() != first.getData().get(0).getId());

        // Asking past lastPage yields a PageDTO whose data is null, not a failed request.
        assertTrue(HomeApi.getInstance().getArticles(null, null, 2, first.getLastPage() + 1)
                .toBlocking().first().nullData());
    }
}
