package collector;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.CategoryAdapter;
import lantevik.welmetro.utils.helper.ChannelVisitor;
import lantevik.welmetro.utils.helper.DataLoader;

import model.Category;

/**
 * Collects the group of every loaded playlist entry as a category: page 4 takes the live entries,
 * any other page the others (movies). Repeated groups are kept; the caller drops them.
 */
public final class CategoryCollector implements ChannelVisitor {

    public final int page;
    public final ArrayList<Category> categories;
    public final DataLoader dataSource;

    public CategoryCollector(int page, ArrayList<Category> categories, DataLoader dataSource) {
        this.page = page;
        this.categories = categories;
        this.dataSource = dataSource;
    }

    @Override
    public void onChannel(CategoryAdapter entry) {
        if ((page == 4) == DataLoader.isLiveUrl(entry.url)) {
            categories.add(new Category("", entry.group));
        }
    }
}
