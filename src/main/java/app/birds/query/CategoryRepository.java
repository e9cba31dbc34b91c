/*
 * Wraps the greenDAO category DAO to delete, save, check name uniqueness and list categories
 * sorted by name; each method makes one DAO call or query.
 */
package app.birds.query;

import com.telvelix.mybirds.model.entities.Category;
import com.telvelix.mybirds.model.entities.CategoryDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CategoryRepository {
    private final CategoryDao categoryDao;

    public CategoryRepository(CategoryDao categoryDao) {
        this.categoryDao = categoryDao;
    }

    public void deleteCategory(Long categoryId) {
        categoryDao.deleteByKey(categoryId);
    }

    /**
     * With an id, the row that has that id is excluded, so an existing category keeps its own
     * name; with a null id, any row with the name counts. Matching is exact equality.
     */
    public boolean isCategoryNameTaken(Long id, String name) {
        QueryBuilder<Category> builder = categoryDao.queryBuilder();
        if (id != null) {
            builder.where(CategoryDao.Properties.Name.eq(name), CategoryDao.Properties.Id.notEq(id));
        } else {
            builder.where(CategoryDao.Properties.Name.eq(name));
        }
        return builder.count() > 0;
    }

    public List<Category> getAllCategories() {
        return categoryDao.queryBuilder().orderAsc(CategoryDao.Properties.Name).build().list();
    }

    /**
     * greenDAO save inserts when the key is null and updates otherwise.
     */
    public void saveCategory(Category category) {
        categoryDao.save(category);
    }
}
