/*
 * Builds the request bodies for binding codes, putting codes into a warehouse and binding codes to
 * a package, one entry per Code. User and supplier ids come from UserPrefs when the method is
 * called. Each result lists its entries in input order, and an empty input gives an empty list.
 */
package app.dorsavik

import app.session.UserPrefs
import com.syvefen.traceability.bind.BindCodeBean
import com.syvefen.traceability.bind.BindCodeData
import com.syvefen.traceability.bind.BindEncaseBean
import com.syvefen.traceability.bind.BindEncaseData
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.put.OutBean
import com.syvefen.traceability.put.PutCodeBean

object CodeBeanMapper {
    @JvmStatic
    fun toBindCodeBean(codes: List<Code>, sourcePackageCode: String, skuid: String, goodsCode: String): BindCodeBean {
        val list = ArrayList<BindCodeData>()
        codes.forEach {
            // id and sourceCode are forced with !!, so a Code missing either throws
            // NullPointerException and no bean is built.
            val bindCodeData = BindCodeData(UserPrefs.userId, "1", goodsCode, it.id!!, it.sourceCode!!, skuid, sourcePackageCode,
                    "2", UserPrefs.supplierId)
            list.add(bindCodeData)
        }
        return BindCodeBean(list)
    }

    @JvmStatic
    fun toPutCodeBean(codes: List<Code>, warehouseId: String): PutCodeBean {
        val list = ArrayList<OutBean>()
        codes.forEach {
            // Only sourceCode is required here; the account fills two fields and the third
            // argument is always empty.
            val outBean = OutBean(UserPrefs.account, UserPrefs.userId, "",
                    "1", it.sourceCode!!, UserPrefs.supplierId, UserPrefs.account,
                    warehouseId)
            list.add(outBean)
        }
        return PutCodeBean(outBoundList = list)
    }

    @JvmStatic
    fun toBindEncaseBean(codes: List<Code>, sourcePackageCode: String?): BindEncaseBean {
        val list = ArrayList<BindEncaseData>()
        codes.forEach {
            // Unlike toBindCodeBean, id and sourceCode are passed as they are, so null values are
            // not rejected here.
            val bindEncaseData = BindEncaseData(it.id, sourcePackageCode, "1", it.sourceCode)
            list.add(bindEncaseData)
        }
        return BindEncaseBean(list)
    }
}
