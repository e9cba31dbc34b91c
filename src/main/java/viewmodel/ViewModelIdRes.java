/*
 * Exposes the vm_id_tag view id resource as one static constant.
 */
package viewmodel;

public abstract class ViewModelIdRes {

    public static final int ID = R.id.vm_id_tag;
}
