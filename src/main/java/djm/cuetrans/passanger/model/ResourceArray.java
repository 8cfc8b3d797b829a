/*
 * Wraps one text value, RESDATA, which starts null and has no setter, so it is only read through
 * getRESDATA or printed by toString.
 */
package djm.cuetrans.passanger.model;

public class ResourceArray {

    private String RESDATA = null;

    public String getRESDATA() {
        return RESDATA;
    }

    @Override
    public String toString() {
        return "ResourceArray{" +
                "RESDATA='" + RESDATA + '\'' +
                '}';
    }
}
