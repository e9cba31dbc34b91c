/*
 * Category management that forwards to the category repository, plus a check on the expense
 * repository. hasExpenses reports whether any expense refers to a category. deleteCategory here
 * only forwards the id, so any check for expenses has to come from the caller.
 */
package app.inject;

import com.telvelix.mybirds.model.entities.Category;

import app.birds.query.CategoryRepository;
import app.birds.query.ExpenseRepo;

import java.util.List;

public class CategoryManager {

    private final CategoryRepository categoryRepository;

    private final ExpenseRepo expenseRepository;

    public CategoryManager(CategoryRepository categoryRepository, ExpenseRepo expenseRepository) {
        this.categoryRepository = categoryRepository;
        this.expenseRepository = expenseRepository;
    }

    public void deleteCategory(Long categoryId) {
        categoryRepository.deleteCategory(categoryId);
    }

    /**
     * Checks if a category exists with the same name.
     *
     * @param categoryId null or none-null for edition
     * @param name       name to check
     */
    public boolean categoryNameExists(Long categoryId, String name) {
        return categoryRepository.isCategoryNameTaken(categoryId, name);

    }

    public List listCategories() {
        return categoryRepository.getAllCategories();
    }

    public boolean hasExpenses(Long categoryId) {
        // Any count above zero means at least one expense uses the category.
        return expenseRepository.countByCategory(categoryId) > 0L;
    }

    public void saveCategory(Category category) {
        categoryRepository.saveCategory(category);
    }
}
